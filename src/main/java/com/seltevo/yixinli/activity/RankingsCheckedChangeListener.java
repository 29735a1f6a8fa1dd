/*
 * Switches the rankings screen between its day and whole WebViews when a radio button is checked.
 * The chosen view becomes visible, the other is hidden, and currentUrl takes the chosen view's
 * getOriginalUrl. Any other checked id changes nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

class RankingsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RankingsActivity activity;

    RankingsCheckedChangeListener(final RankingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.day_radio:
                // getOriginalUrl returns null when the view has no current page, so currentUrl can
                // be null right after a switch.
                activity.currentUrl = activity.dayWebView.getOriginalUrl();
                activity.dayWebView.setVisibility(View.VISIBLE);
                activity.wholeWebView.setVisibility(View.GONE);
                break;
            case R.id.whole_radio:
                activity.currentUrl = activity.wholeWebView.getOriginalUrl();
                activity.dayWebView.setVisibility(View.GONE);
                activity.wholeWebView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
