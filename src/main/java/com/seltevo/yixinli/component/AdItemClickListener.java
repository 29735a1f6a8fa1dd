/*
 * Forwards a tap on one banner page to its owner's adOnclick, along with the banner bound at
 * creation.
 */
package com.seltevo.yixinli.component;

import android.view.View;

import com.seltevo.yixinli.model.HomeBanner;

class AdItemClickListener implements View.OnClickListener {
	final AdBannerLayout owner;
	final HomeBanner ad;

	AdItemClickListener(AdBannerLayout owner, HomeBanner ad) {
		this.owner = owner;
		this.ad = ad;
	}

	public void onClick(View v) {
		owner.adOnclick(ad);
	}
}
