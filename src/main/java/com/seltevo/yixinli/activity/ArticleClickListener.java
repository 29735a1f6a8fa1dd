/*
 * Click listener that hands the tap to the article activity's share method and does nothing else.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

/**
 * 文章详情点击监听器
 */
class ArticleClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
