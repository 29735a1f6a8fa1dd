/*
 * Article row in a user's column: it shows an Article's cover, title, date, and like and view
 * counts. A click anywhere on the row opens the article through the hosting BaseActivity.
 */
package com.seltevo.yixinli.component.item;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * @Description 用户专栏
 */
public class ItemUserDetailsArticle extends RelativeLayout implements View.OnClickListener {

	@Bind(R.id.image)
	ImageView image = null;
	@Bind(R.id.title)
	TextView  title = null;
	@Bind(R.id.created_date)
	TextView  created_date = null;
	@Bind(R.id.good_count)
	TextView  good_count = null;
	@Bind(R.id.view_count)
	TextView  view_count = null;
	
	private Article article = null;
	
	public ItemUserDetailsArticle(Context context, Article article) {
		super(context);
		// The article is stored here and again in refreshViews; a null article leaves every view
		// empty.
		this.article = article;
		initView();
		refreshViews(article);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_user_details_article, this, true);
		ButterKnife.bind(this);
		setOnClickListener(this);
	}

	public void refreshViews(Article article) {
		if (null != article) {
			this.article = article;
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Only http URLs are loaded; otherwise the image view is left unchanged.
			if (StringUtils.isHttpUrl(article.cover)) {
				imageLoader.displayImage(article.cover, image);
			}
			title.setText(article.title);
			created_date.setText(article.created);
			// The counts are concatenated into text, so setText never receives a number it would
			// read as a resource id.
			good_count.setText(article.zannum + "");
			view_count.setText(article.viewnum + "");
		}
	}

	@Override
	public void onClick(View v) {
		// Outside a BaseActivity, a click does nothing.
		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).openAticle(article.id);
		}
	}

}
