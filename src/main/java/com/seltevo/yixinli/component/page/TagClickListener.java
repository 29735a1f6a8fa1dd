/*
 * Handles taps on tag buttons. Tapping the tag that is already selected only collapses the tag
 * area. Tapping another tag makes it the only selected tag, logs an analytics event naming the
 * category and the tag, collapses the area and reloads the articles for it.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.model.Tag;

import java.util.HashMap;
import java.util.Map;

class TagClickListener implements View.OnClickListener {

	final ArticlePageView articleView;

	TagClickListener(ArticlePageView articleView) {
		this.articleView = articleView;
	}

	@Override
	public void onClick(View v) {
		Tag tag = (Tag) v.getTag();
		if (articleView.selectedTag.equals(tag)) {
			// Current Selected Tag Clicked, Collapse View
			articleView.tagsCollapsed = false;
			articleView.expandButton.performClick();
		} else {
			// change the isSelected state of tags
			if (articleView.category.tags != null && articleView.category.tags.size() > 0) {
				for (int i = 0; i < articleView.category.tags.size(); i++) {
					articleView.category.tags.get(i).isSelected = false;
				}
			}
			tag.isSelected = true;

			Map<String, String> value = new HashMap<String, String>();
			value.put(
					"event_key_article_tag",
					"category_id : " + articleView.category.id + "  category_name : " + articleView.category.name
							+ "  tag_name : " + tag.display_name);

			MobclickAgent.onEvent(articleView.getContext(), "event_page_article_tag", value);

			// Setting the flag to false first makes the click take the collapse branch, which also
			// moves the new selection forward.
			articleView.tagsCollapsed = false;
			articleView.expandButton.performClick();

			// Must be set before the refresh, because loadData reads selectedTag to pick the tag
			// sent with the request.
			articleView.selectedTag = tag;
			// reload articles for the newly selected tag
			articleView.listView.performRefresh();
		}
	}

}
