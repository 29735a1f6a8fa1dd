/*
 * Builds the intro block of a user details page from a SiteDetail. initViews inflates the layout
 * and caches every child, including five member slots held in parallel arrays; refreshViews fills
 * the intro, the teacher's zixunfangxiang and three prices, and the cover, and it shows or hides
 * whole sections according to the data present. Teacher sections appear only when user.is_teacher
 * is 1. A null SiteDetail changes nothing, and a null user stops after the intro text.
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
import com.seltevo.yixinli.model.SiteDetail;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 用户详情页个人简介的item
 * 
 */
public class UserIntroView extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;

	private TextView introText = null;

	private View memberLayout = null;
	private View goodAtLayout = null;
	private View pricesLayout = null;

	/**
	 * Index i across memberLayouts, memberAvatars and memberNames refers to the same slot,
	 * matching ids member_1 to member_5.
	 */
	private View[] memberLayouts = new View[5];

	private ImageView[] memberAvatars = new ImageView[5];
	private TextView[] memberNames = new TextView[5];

	private View moreButton = null;
	private TextView memberCountText = null;

	private TextView goodAtText = null;

	private View phoneLayout = null;
	private TextView phonePriceText = null;

	private View videoLayout = null;
	private TextView videoPriceText = null;

	private View faceLayout = null;
	private TextView facePriceText = null;

	private SiteDetail userDetail = null;

	public UserIntroView(Context context, SiteDetail userDetail) {
		super(context);
		initViews();
		refreshViews(userDetail);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_user_details_intro, this, true);

		coverImage = (ImageView) findViewById(R.id.image);

		introText = (TextView) findViewById(R.id.intro);

		memberLayout = findViewById(R.id.member_layout);
		memberLayouts[0] = findViewById(R.id.member_1);
		memberLayouts[1] = findViewById(R.id.member_2);
		memberLayouts[2] = findViewById(R.id.member_3);
		memberLayouts[3] = findViewById(R.id.member_4);
		memberLayouts[4] = findViewById(R.id.member_5);
		memberAvatars[0] = (ImageView) findViewById(R.id.member_avatar_1);
		memberAvatars[1] = (ImageView) findViewById(R.id.member_avatar_2);
		memberAvatars[2] = (ImageView) findViewById(R.id.member_avatar_3);
		memberAvatars[3] = (ImageView) findViewById(R.id.member_avatar_4);
		memberAvatars[4] = (ImageView) findViewById(R.id.member_avatar_5);
		memberNames[0] = (TextView) findViewById(R.id.member_name_1);
		memberNames[1] = (TextView) findViewById(R.id.member_name_2);
		memberNames[2] = (TextView) findViewById(R.id.member_name_3);
		memberNames[3] = (TextView) findViewById(R.id.member_name_4);
		memberNames[4] = (TextView) findViewById(R.id.member_name_5);
		moreButton = findViewById(R.id.btn_more);
		memberCountText = (TextView) findViewById(R.id.member_count);

		goodAtText = (TextView) findViewById(R.id.good_at);

		phoneLayout = findViewById(R.id.phone_layout);
		phonePriceText = (TextView) findViewById(R.id.phone_price);
		videoLayout = findViewById(R.id.vedio_layout);
		videoPriceText = (TextView) findViewById(R.id.vedio_price);
		faceLayout = findViewById(R.id.face_to_face_layout);
		facePriceText = (TextView) findViewById(R.id.face_to_face_price);
		
		goodAtLayout = findViewById(R.id.good_at_layout);
		pricesLayout = findViewById(R.id.prices_layout);

		// Only the more button is registered, so taps elsewhere on the block never reach onClick.
		moreButton.setOnClickListener(this);
	}

	public void refreshViews(SiteDetail userDetail) {
		if (userDetail != null) {
			this.userDetail = userDetail;
			// The teacher's brief takes precedence over the user's base brief; when neither exists
			// the intro keeps its old text.
			if (userDetail.teacher != null) {
				introText.setText(userDetail.teacher.brief);
			} else if (userDetail.user != null && userDetail.user.base != null) {
				introText.setText(userDetail.user.base.brief);
			}

			User user = userDetail.user;
			if (user != null) {
				if (user.is_teacher == 1) {
					Teacher teacher = userDetail.teacher;
					if (teacher != null) {
						goodAtText.setText(teacher.zixunfangxiang);
						// A negative price hides its row and zero or more shows it, e.g.
						// yuyinjiage -1 hides the phone row while 0 shows "0"; the same rule
						// applies to shipinjiage and mianjiage.
						if (teacher.yuyinjiage >= 0) {
							phoneLayout.setVisibility(View.VISIBLE);
							phonePriceText.setText(teacher.yuyinjiage + "");
						} else {
							phoneLayout.setVisibility(View.GONE);
						}
						if (teacher.shipinjiage >= 0) {
							videoLayout.setVisibility(View.VISIBLE);
							videoPriceText.setText(teacher.shipinjiage + "");
						} else {
							videoLayout.setVisibility(View.GONE);
						}
						if (teacher.mianjiage >= 0) {
							faceLayout.setVisibility(View.VISIBLE);
							facePriceText.setText(teacher.mianjiage + "");
						} else {
							faceLayout.setVisibility(View.GONE);
						}
					}
					
					// Good-at shows only for a teacher whose zixunfangxiang is neither null nor
					// empty.
					if(teacher != null && teacher.zixunfangxiang!=null && !"".equals(teacher.zixunfangxiang)){
						goodAtLayout.setVisibility(View.VISIBLE);
					}else{
						goodAtLayout.setVisibility(View.GONE);
					}
					// The prices section hides only when all three prices are negative, e.g. -1,
					// -1, 0 keeps it visible with just the face row.
					if (teacher == null || (teacher.yuyinjiage < 0 && teacher.shipinjiage < 0 && teacher.mianjiage < 0)) {
						pricesLayout.setVisibility(View.GONE);
					} else {
						pricesLayout.setVisibility(View.VISIBLE);
					}
				} else {
					// Non-teachers lose both teacher sections, but the rows and texts inside keep
					// whatever an earlier bind set.
					goodAtLayout.setVisibility(View.GONE);
					pricesLayout.setVisibility(View.GONE);
				}

				String cover = null;
				// Because this is an else-if on combined conditions, a user with is_teacher 1 but
				// no teacher record can still take the site cover when is_site is 1.
				if (user.is_teacher == 1 && userDetail.teacher != null) {
					cover = userDetail.teacher.cover;
				} else if (user.is_site == 1 && userDetail.site != null) {
					cover = userDetail.site.cover;
				}
				// A null cover hides the image; a cover that is neither http nor https keeps it visible
				// without loading.
				if (cover != null) {
					coverImage.setVisibility(View.VISIBLE);
					ImageLoader imageLoader = ImageLoader.getInstance();
					if (StringUtils.isHttpUrl(cover)) {
						imageLoader.displayImage(cover, coverImage);
					}
				} else {
					coverImage.setVisibility(View.GONE);
				}

				// Member section visibility follows whether site_member_list has at least one
				// entry.
				if (userDetail.site_member_list != null && userDetail.site_member_list.size() > 0) {
					memberLayout.setVisibility(View.VISIBLE);
				} else {
					memberLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
