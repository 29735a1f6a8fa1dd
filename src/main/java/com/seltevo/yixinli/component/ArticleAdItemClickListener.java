/*
 * Passes a tap on an article card to the owning layout's adOnclick, with the banner captured when
 * the page was built.
 */
package com.seltevo.yixinli.component;

import android.view.View;

import com.seltevo.yixinli.model.HomeBanner;

class ArticleAdItemClickListener implements View.OnClickListener {
	final ArticleAdBannerLayout owner;
	final HomeBanner ad;

	ArticleAdItemClickListener(ArticleAdBannerLayout owner, HomeBanner ad) {
		this.owner = owner;
		this.ad = ad;
	}

	public void onClick(View v) {
		owner.adOnclick(ad);
	}
}
