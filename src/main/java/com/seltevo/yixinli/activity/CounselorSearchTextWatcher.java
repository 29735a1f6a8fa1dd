/*
 * Drives CounselorSearchActivity from the keyword box. Each text change copies keywordInput's text
 * into searchKeyword, then either clears the results and returns to the advanced-search layout or
 * posts a reload for the result list. The layouts are only swapped on a transition, so repeated
 * edits do not replay the show and hide animations.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CounselorSearchTextWatcher implements TextWatcher {
    final CounselorSearchActivity activity;

    CounselorSearchTextWatcher(CounselorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is read from keywordInput rather than from s.
        activity.searchKeyword = activity.keywordInput.getText().toString();
        // Whitespace-only input counts as empty. "  " trims to "" and clears counselors, while "
        // a" trims to "a" and posts message 204.
        if ("".equals(activity.searchKeyword.trim())) {
            activity.counselors.clear();
            activity.resultAdapter.notifyDataSetChanged();
            if (activity.advanceLayout.getVisibility() == View.GONE) {
                activity.advanceLayout.setVisibility(View.VISIBLE);
                activity.advanceLayout.startAnimation(activity.showAnimation);
                activity.resultLayout.setVisibility(View.GONE);
                activity.resultLayout.startAnimation(activity.hideAnimation);
            }
        } else {
            // Message 204 is posted on every non-blank change, one per change.
            activity.handler.sendEmptyMessage(204);
            if (activity.resultLayout.getVisibility() == View.GONE) {
                //隐藏高级搜索界面
                activity.advanceLayout.setVisibility(View.GONE);
                activity.advanceLayout.startAnimation(activity.hideAnimation);
                //显示搜索结果界面
                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.resultLayout.startAnimation(activity.showAnimation);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
