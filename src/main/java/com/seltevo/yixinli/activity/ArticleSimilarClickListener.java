/*
 * Handles a tap on a related-article item: it logs an analytics event, then reloads the hosting
 * ArticleActivity with the article stored in the tapped view's tag.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.yixinli.model.Article;

/**
 * 用户点击相关文章按钮
 */
class ArticleSimilarClickListener implements View.OnClickListener {
	
	final ArticleActivity activity;
	
	ArticleSimilarClickListener(ArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
		//相关文章
		com.umeng.a.f.onEvent(activity, "event_article_similar_articles");
		// The tag is expected to hold an Article; a view without one is ignored, though the event
		// has already been logged.
		Article similar = (Article)view.getTag();
		if (similar != null) {
			// articleId is updated before loading so the activity's state matches the article
			// being shown.
			activity.articleId = similar.id;
			activity.loadArticle(activity.articleId);
		}
		
	}
	
}
