/*
 * Shows one recommended Article as cover, title, author nickname and view count, and opens it when
 * tapped. The article field is set by the constructor and again by each non-null refreshViews;
 * onClick reads it and passes its id to BaseActivity.openAticle.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 推荐文章的item
 * 
 */
public class RecommendArticleView2 extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;
	private TextView titleText = null;
	private TextView nameText = null;
	private TextView viewCountText = null;

	private Article article = null;

	public RecommendArticleView2(Context context, Article article) {
		super(context);
		this.article = article;
		initViews();
		refreshViews(article);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_recommend_article, this, true);

		coverImage = (ImageView) findViewById(R.id.image);
		titleText = (TextView) findViewById(R.id.title);
		nameText = (TextView) findViewById(R.id.name);
		viewCountText = (TextView) findViewById(R.id.view_count);

		setOnClickListener(this);
	}

	public void refreshViews(Article article) {
		if (article != null) {
			this.article = article;
			ImageLoader imageLoader = ImageLoader.getInstance();

			// The cover loads only for URLs StringUtils.isHttpUrl accepts; otherwise the image
			// keeps its earlier content.
			if (StringUtils.isHttpUrl(article.cover)) {
				imageLoader.displayImage(article.cover, coverImage);
			}
			titleText.setText(article.title);
			// With no user the name text keeps whatever it held before.
			if (article.user != null) {
				nameText.setText(article.user.nickname);
			}
			// Appending an empty string makes viewnum text for setText.
			viewCountText.setText(article.viewnum + "");
		}
	}

	@Override
	public void onClick(View v) {
		// The tap does something only when the hosting context is a BaseActivity; with any other
		// context, such as the application context, it is ignored.
		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).openAticle(article.id);
		}
	}
}
