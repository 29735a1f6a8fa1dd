/*
 * Shows one TestSummary in one of two layouts picked by isFirst: only the first-item layout has a
 * cover image. The constructor stores the model and initViews binds it once, with no later
 * refresh.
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
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 实用测试的item
 * 
 */
public class RecommendTestView extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;
	private TextView titleText = null;
	private TextView testCountText = null;

	private TestSummary test = null;

	public RecommendTestView(Context context, TestSummary test, boolean isFirst) {
		super(context);
		// Assigned before initViews because binding reads it.
		this.test = test;
		initViews(isFirst);
	}

	private void initViews(boolean isFirst) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only the first-item layout's image is looked up, so coverImage stays null otherwise and
		// the null check below skips loading.
		if (isFirst) {
			inflater.inflate(R.layout.item_recommend_test_first, this, true);
			coverImage = (ImageView) findViewById(R.id.image);
		} else {
			inflater.inflate(R.layout.item_recommend_test, this, true);
		}

		titleText = (TextView) findViewById(R.id.title);
		testCountText = (TextView) findViewById(R.id.test_count);
		if (test != null) {
			if (coverImage != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				// Even on the first layout, a cover rejected by isHttpUrl is not loaded.
				if (StringUtils.isHttpUrl(test.cover)) {
					imageLoader.displayImage(test.cover, coverImage);
				}
			}

			titleText.setText(test.title);
			// The count shown in the test_count view comes from viewnum.
			testCountText.setText(test.viewnum + "");
		}

		afterInit();
	}

	private void afterInit() {

	}

	@Override
	public void onClick(View v) {
	}
}
