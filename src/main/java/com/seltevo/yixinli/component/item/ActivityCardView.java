/*
 * Builds a card for one Activity2 showing its cover, title, start, address and join count. The
 * constructor inflates the item layout into this RelativeLayout, caches the child views, then
 * binds the given model. refreshViews can be called again to rebind the card; a null model leaves
 * both the shown content and the stored reference unchanged.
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
import com.seltevo.yixinli.model.Activity2;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 用户详情页让活动卡片
 * 
 */
public class ActivityCardView extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;
	private TextView titleText = null;
	private TextView dateText = null;
	private TextView addressText = null;
	private TextView memberCountText = null;

	private Activity2 activity = null;

	public ActivityCardView(Context context, Activity2 activity) {
		super(context);
		initViews();
		refreshViews(activity);
	}

	/**
	 * Must run before refreshViews, which writes into the views cached here; inflating with
	 * attachToRoot true makes this view the parent, so findViewById on it reaches the new
	 * children.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_user_details_activity, this, true);

		coverImage = (ImageView) findViewById(R.id.image);
		titleText = (TextView) findViewById(R.id.title);
		dateText = (TextView) findViewById(R.id.date);
		addressText = (TextView) findViewById(R.id.address);
		memberCountText = (TextView) findViewById(R.id.member_count);

		setOnClickListener(this);
	}

	public void refreshViews(Activity2 activity) {
		if (activity != null) {
			this.activity = activity;
			ImageLoader imageLoader = ImageLoader.getInstance();

			// The cover is loaded only when StringUtils.isHttpUrl accepts it; otherwise the image
			// view keeps whatever it showed before.
			if (StringUtils.isHttpUrl(activity.cover)) {
				imageLoader.displayImage(activity.cover, coverImage);
			}
			titleText.setText(activity.title);
			dateText.setText(activity.start);
			addressText.setText(activity.address);
			// Prefixing an empty string turns joinnum into a String, so setText treats it as text;
			// an int passed directly would pick the resource-id overload.
			memberCountText.setText("" + activity.joinnum);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
