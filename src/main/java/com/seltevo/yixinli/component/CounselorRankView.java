/*
 * Shows a fixed five-slot ranking of counselors with avatars and nicknames, plus a more entry. The
 * constructor inflates and wires the slots and then calls refreshViews, but it has no data yet and
 * binds nothing, so callers call setDatas and then refreshViews again. A slot tap opens
 * UserDetailsNewActivity for the counselor at that index. The more tap logs an analytics event and
 * asks a MainNewActivity host to switch tabs.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CounselorRankView extends RelativeLayout implements View.OnClickListener {
	private View firstView = null;
	private View secondView = null;
	private View thirdView = null;
	private View fourthView = null;
	private View fifthView = null;
	private View moreView = null;

	private ImageView firstImage = null;
	private ImageView secondImage = null;
	private ImageView thirdImage = null;
	private ImageView fourthImage = null;
	private ImageView fifthImage = null;

	private TextView firstName = null;
	private TextView secondName = null;
	private TextView thirdName = null;
	private TextView fourthName = null;
	private TextView fifthName = null;

	/**
	 * Set only through setDatas, which keeps the caller's list; the slots read indexes 0 to 4.
	 */
	private List<Counselor> counselors = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Stores the list only; nothing is redrawn until refreshViews is called.
	 */
	public void setDatas(List<Counselor> datas) {
		counselors = datas;
	}

	public CounselorRankView(Context context) {
		super(context);
		initViews();
		refreshViews();
	}

	private void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.fragment_counselor_rank, this, true);

		firstView = findViewById(R.id.first);
		secondView = findViewById(R.id.second);
		thirdView = findViewById(R.id.third);
		fourthView = findViewById(R.id.fourth);
		fifthView = findViewById(R.id.fifth);
		moreView = findViewById(R.id.more);

		firstImage = (ImageView) findViewById(R.id.first_image);
		secondImage = (ImageView) findViewById(R.id.second_image);
		thirdImage = (ImageView) findViewById(R.id.third_image);
		fourthImage = (ImageView) findViewById(R.id.fourth_image);
		fifthImage = (ImageView) findViewById(R.id.fifth_image);

		firstName = (TextView) findViewById(R.id.first_name);
		secondName = (TextView) findViewById(R.id.second_name);
		thirdName = (TextView) findViewById(R.id.third_name);
		fourthName = (TextView) findViewById(R.id.fourth_name);
		fifthName = (TextView) findViewById(R.id.fifth_name);

		// The single onClick below tells the six taps apart by view id.
		firstView.setOnClickListener(this);
		secondView.setOnClickListener(this);
		thirdView.setOnClickListener(this);
		fourthView.setOnClickListener(this);
		fifthView.setOnClickListener(this);
		moreView.setOnClickListener(this);
	}

	public void refreshViews() {
		// Needs at least five entries, so a list of four binds nothing and leaves every slot as it
		// was; entries after the fifth are ignored.
		if (counselors == null || counselors.size() < 5) {
			return;
		}

		bindCounselor(0, firstImage, firstName);
		bindCounselor(1, secondImage, secondName);
		bindCounselor(2, thirdImage, thirdName);
		bindCounselor(3, fourthImage, fourthName);
		bindCounselor(4, fifthImage, fifthName);
	}

	private void bindCounselor(int viewPosition, ImageView imageView, TextView textView) {
		// A null entry leaves the slot's image and name untouched; a non-http avatar skips the
		// image load, but the nickname is still set.
		Counselor u2 = counselors.get(viewPosition);
		if (u2 != null) {
			String adItem = u2.avatar;
			if (StringUtils.isHttpUrl(adItem)) {
				imageLoader.displayImage(adItem, imageView);
			}
			textView.setText(u2.nickname);
		}
	}

	@Override
	public void onClick(View src) {
		Counselor counselor = null;
		switch (src.getId()) {
		case R.id.first:
			// In each slot case, if counselors is null or too short, get throws, the exception is
			// only printed and counselor stays null, so the tap does nothing.
			try {
				counselor = counselors.get(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (counselor != null) {
				openCounselorDetail(counselor);
			}

			break;
		case R.id.second:
			try {
				counselor = counselors.get(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (counselor != null) {
				openCounselorDetail(counselor);
			}
			break;
		case R.id.third:
			try {
				counselor = counselors.get(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (counselor != null) {
				openCounselorDetail(counselor);
			}

			break;
		case R.id.fourth:
			try {
				counselor = counselors.get(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (counselor != null) {
				openCounselorDetail(counselor);
			}

			break;
		case R.id.fifth:
			try {
				counselor = counselors.get(4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (counselor != null) {
				openCounselorDetail(counselor);
			}

			break;
		case R.id.more:
			com.umeng.analytics.MobclickAgent.onEvent(getContext(), "event_home_daren");
			// The analytics event is logged even when the host is not a MainNewActivity; in that
			// case no navigation follows.
			if (getContext() instanceof MainNewActivity) {
				((MainNewActivity) getContext()).tabOnClick(3);
				((MainNewActivity) getContext()).selectTopicOrExpert(1);
			}
			break;
		}
	}

	private void openCounselorDetail(Counselor counselor) {
		// Passes the counselor's id under the extra key id.
		Intent intent = new Intent(getContext(), UserDetailsNewActivity.class);
		intent.putExtra("id", counselor.id);
		getContext().startActivity(intent);
	}
}
