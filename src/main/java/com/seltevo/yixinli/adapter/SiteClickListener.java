/*
 * Handles taps on the site avatar and name views of CircleArticleAdapter rows: it reads the Site
 * from the tapped view's tag and starts SiteDetailsActivity for a result, passing the site under
 * the "site" extra.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.SiteDetailsActivity;
import com.seltevo.yixinli.model.Site;

class SiteClickListener implements View.OnClickListener {
	final CircleArticleAdapter adapter;

	SiteClickListener(CircleArticleAdapter circleArticleAdapter) {
		adapter = circleArticleAdapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without a Site tag are ignored; instanceof already rules out null.
		if (tag != null && tag instanceof Site) {
			Site site = (Site) tag;
			Intent intent = new Intent(adapter.activity, SiteDetailsActivity.class);
			// This putExtra compiles only because Site is Serializable or Parcelable, which is how
			// the whole site reaches the details screen.
			intent.putExtra("site", site);
			// 2015 is the request code the adapter's activity receives back in onActivityResult.
			adapter.activity.startActivityForResult(intent, 2015);
		}
	}
}
