/*
 * Toggles the favorite state of one article from its row's favorite button. It updates the
 * button's icon and label, flips the article's is_favorite flag locally, and then sends the toggle
 * request.
 */
package com.seltevo.yixinli.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;

class FavoriteClickListener implements View.OnClickListener{
	final CollectionListAdapter adapter;
	final Article article ;

FavoriteClickListener(CollectionListAdapter adapter, Article article) {
	this.adapter = adapter;
	this.article = article;
}

@Override
public void onClick(View view) {
	// The clicked view is the row's favorite button, so the icon and label are looked up among its
	// children.
	ImageView goodImage=(ImageView) view.findViewById(R.id.good_image);
	TextView goodText=(TextView) view.findViewById(R.id.good_text);
	if (article.is_favorite==1) {
		goodText.setText(adapter.activity.getResources().getString(R.string.collection_cancel_collect));
		goodImage.setEnabled(false);
		//取消收藏
		article.is_favorite=0; 
	}else {
		goodText.setText(adapter.activity.getResources().getString(R.string.collection_collected));
		goodImage.setEnabled(true);
		//更改为收藏
		article.is_favorite=1;
		
	}
	// The request goes out after the local flip, and its response is handled by the adapter's
	// shared handler.
	adapter.favoriteManager.toggleFavoriteArticle(article.id,article.type, adapter.token,adapter.favoriteHandler);
	
}
}
