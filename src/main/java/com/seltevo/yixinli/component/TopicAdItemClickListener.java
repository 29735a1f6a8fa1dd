/*
 * Forwards a tap on one hot-topic banner page to its owner's adOnclick, with the banner bound at
 * creation.
 */
package com.seltevo.yixinli.component;

import android.view.View;

import com.seltevo.yixinli.model.HomeBanner;

class TopicAdItemClickListener implements View.OnClickListener {
	final TopicAdBannerLayout owner;
	final HomeBanner ad;

	TopicAdItemClickListener(TopicAdBannerLayout owner, HomeBanner ad) {
		this.owner = owner;
		this.ad = ad;
	}

	public void onClick(View v) {
		owner.adOnclick(ad);
	}
}
