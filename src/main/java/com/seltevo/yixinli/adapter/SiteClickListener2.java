/*
 * Opens SiteDetailsActivity for the Site stored in the clicked view's tag, passing it as the
 * "site" extra. It starts the activity for a result with request code 2015, so the caller's
 * onActivityResult can recognise the return. Views without a Site tag are ignored.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.SiteDetailsActivity;
import com.seltevo.yixinli.model.Site;

class SiteClickListener2 implements View.OnClickListener {
    final CircleListAdapter adapter;

    SiteClickListener2(CircleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final Object arg = view.getTag();
        if (arg != null && arg instanceof Site) {
            final Site site = (Site) arg;
            final Intent intent = new Intent(this.adapter.activity, SiteDetailsActivity.class);
            intent.putExtra("site", site);
            adapter.activity.startActivityForResult(intent, 2015);
        }
    }
}
