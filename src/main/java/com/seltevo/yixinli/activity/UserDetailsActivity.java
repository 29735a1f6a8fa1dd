/*
 * Shows one user's profile, identified by the "id" intent extra. onCreate binds the views, then
 * loadUser hides owner-only or visitor-only controls and requests details through appService with
 * a UserDetailCallback; showUser fills the views from a UserDetail. onClick dispatches on view id:
 * actions that need the loaded user return early while the user field is null. Network actions
 * show a toast when the network is down, and login-gated actions open LoginActivity for result
 * 1004. onActivityResult applies an edited user from request 1003 and reloads the profile after a
 * 1004 login.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;

//从服务器读取数据
public class UserDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * While this is null, the skill, ranking, edit, message and follow clicks return or do
	 * nothing. onActivityResult replaces it with the edited user from request 1003.
	 */
	com.seltevo.yixinli.model.UserDetail user = null;
	private ImageView backButton = null;
	private TextView modifyButton = null;
	private ImageView avatarView = null;
	private TextView nameView = null;
	private ImageView sexView = null;
	private View skillLayout = null;
	private TextView skillDetails = null;
	private TextView ageView = null;
	private TextView regionView = null;
	private TextView introduceView = null;
	private RelativeLayout bottomButtons = null;
	private LinearLayout smsButton = null;
	LinearLayout followButton = null;
	TextView moreButton = null;
	/**
	 * Built once by showMoreDialog and reused on every later show.
	 */
	Dialog moreDialog = null;
	/**
	 * The cancel and unfollow buttons belong to the dialog layout, not the activity layout. They
	 * are bound in showMoreDialog, and onClick handles them by id like the other buttons.
	 */
	private TextView unfollowButton = null;
	private TextView cancelButton = null;
	private View influenceLayout = null;
	private TextView influenceCount = null;
	private TextView fansCount = null;
	private TextView followsCount = null;
	private View rankingLayout = null;
	private TextView rankings = null;
	private ProgressBar rankingsProgress = null;
	private TextView rankingsOther = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_details);
		// bindViews must run first, because loadUser sets visibility on modifyButton and
		// bottomButtons.
		this.bindViews();
		this.loadUser();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		modifyButton = (TextView) findViewById(R.id.btn_modify);
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		nameView = (TextView) findViewById(R.id.name);
		sexView = (ImageView) findViewById(R.id.sex_image);
		skillLayout = findViewById(R.id.skill_layout);
		skillDetails = (TextView) findViewById(R.id.skill_details);
		ageView = (TextView) findViewById(R.id.user_age);
		regionView = (TextView) findViewById(R.id.user_region);
		introduceView = (TextView) findViewById(R.id.user_introduce);
		// 底部功能按钮区域
		bottomButtons = (RelativeLayout) findViewById(R.id.bottom_btns);
		smsButton = (LinearLayout) findViewById(R.id.btn_sms);
		followButton = (LinearLayout) findViewById(R.id.btn_follow);
		moreButton = (TextView) findViewById(R.id.btn_more);
		// 关注布局
		influenceCount = (TextView) findViewById(R.id.influence_count);
		influenceLayout = findViewById(R.id.influence_layout);
		fansCount = (TextView) findViewById(R.id.fans_count);
		followsCount = (TextView) findViewById(R.id.follows_count);
		// 排行布局
		rankingLayout = findViewById(R.id.ranking_list_layout);
		rankings = (TextView) findViewById(R.id.rankings);
		rankingsProgress = (ProgressBar) findViewById(R.id.rankings_progress);
		rankingsOther = (TextView) findViewById(R.id.rankings_other);

		backButton.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		skillLayout.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		rankingLayout.setOnClickListener(this);
	}

	private void loadUser() {
		// If the extra is missing, userId is null. Then equals returns false, so the edit button
		// is hidden, the bottom bar is shown, and no request is made.
		String userId = getIntent().getStringExtra("id");
		com.seltevo.yixinli.model.LoginUser userLogin = ((MyApplication) getApplication()).getLoginUser();
		if (userLogin != null && userLogin.getId().equals(userId)) {
			modifyButton.setVisibility(View.VISIBLE);
		} else {
			modifyButton.setVisibility(View.GONE);
		}
		if (userLogin != null && userLogin.getId().equals(userId)) {
			bottomButtons.setVisibility(View.GONE);
		} else {
			bottomButtons.setVisibility(View.VISIBLE);
		}
		if (userLogin != null && userLogin.getId().equals(userId)) {
			// On the viewer's own profile, the cached login avatar appears before the network
			// response arrives.
			com.seltevo.yixinli.AppHelper.displayImage(userLogin.getAvatar(), avatarView);
		}

		if (userId != null) {
			this.loadUserById(userId);
		}
	}

	private void loadUserById(String userId) {
		// The token is passed as-is, so a visitor who is not logged in requests details with a
		// null token.
		String userToken = com.seltevo.yixinli.AppHelper.getToken();
		appService.getUserDetails(userId, userToken, new UserDetailCallback(this));
	}

	protected void showUser(com.seltevo.yixinli.model.UserDetail user) {
		com.seltevo.yixinli.AppHelper.displayImage(user.getAvatar(), avatarView);
		nameView.setText(user.getName());
		com.seltevo.yixinli.model.UserProfile profile = user.getProfile();
		if (profile != null) {
			// Only these two exact strings change the sex image; any other value leaves the
			// layout's default.
			if ("男".equals(profile.getSex()))
				sexView.setImageResource(R.drawable.user_details_male);
			else if ("女".equals(profile.getSex()))
				sexView.setImageResource(R.drawable.user_details_female);
			// An age of -1 leaves the field blank; for example, 25 is shown as "25岁".
			ageView.setText(profile.getAge() == -1 ? "" : profile.getAge() + "岁");
			regionView.setText(profile.getRegion());
			introduceView.setText(profile.getIntroduce());
			// Appending to "" turns each number into a CharSequence. Passing the int alone would
			// call setText(int), which treats it as a string resource id.
			influenceCount.setText(profile.getInfluence() + "");
			fansCount.setText(profile.getFansCount() + "");
			followsCount.setText(profile.getFollowsCount() + "");
		}
		if (user.getCounselor() != null) {
			skillLayout.setVisibility(View.VISIBLE);
			// Skill details win unless they are null, blank after trimming, or the literal text
			// "null". In those cases the summary is used, and if that is also null the text stays
			// unchanged.
			if (user.getCounselor().getSkillDetails() != null && !"".equals(user.getCounselor().getSkillDetails().trim()) && !"null".equals(user.getCounselor().getSkillDetails().trim())) {
				skillDetails.setText(user.getCounselor().getSkillDetails());
			} else if (user.getCounselor().getSkillSummary() != null) {
				skillDetails.setText(user.getCounselor().getSkillSummary());
			}
		} else {
			skillLayout.setVisibility(View.GONE);
		}
		com.seltevo.yixinli.model.LoginUser userLogin = ((MyApplication) getApplication()).getLoginUser();
		// The more button, which leads to unfollow, appears only for a logged-in viewer on someone
		// else's profile with followStatus 1. In every other case the follow button shows instead;
		// for example, followStatus 0 shows the follow button.
		if (userLogin == null || userLogin.getId().equals(user.getId()) || user.getFollowStatus() != 1) {
			moreButton.setVisibility(View.GONE);
			followButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
			followButton.setVisibility(View.GONE);
		}
		com.seltevo.yixinli.model.Ranking ranking = user.getRanking();
		if (ranking != null) {
			rankings.setText(ranking.getRank() + "");
			// Integer percentage of users ranked below. Example: rank 5 of 200 gives (200 - 5) *
			// 100 / 200 = 97, shown as "超过97%的人" and used as the progress value.
			int r = (ranking.getTotal() - ranking.getRank()) * 100 / ranking.getTotal();
			rankingsOther.setText("超过" + r + "%的人");
			rankingsProgress.setProgress(r);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// One Intent is built per click, and only the navigation cases fill it in.
		Intent intent = new Intent();
		String userToken = com.seltevo.yixinli.AppHelper.getToken();
		switch (viewId) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_cancel:
			if (moreDialog != null) {
				moreDialog.dismiss();
			}
			break;
		case R.id.skill_layout:
			if (user == null || user.getCounselor() == null) {
				return;
			}
			intent.setClass(UserDetailsActivity.this, UserDetailsNewActivity.class);
			intent.putExtra("id", user.getId());
			startActivity(intent);
			break;
		case R.id.btn_modify:
			// The same "network unavailable" toast also appears when the user has not loaded yet.
			if (com.seltevo.util.NetUtil.isAvailable(UserDetailsActivity.this) == false || user == null) {
				com.seltevo.util.ToastUtil.show(UserDetailsActivity.this, "当前网络不可用，无法编辑个人信息。");
				return;
			}
			intent.setClass(UserDetailsActivity.this, UserModifyActivity.class);
			// The current user goes to the edit screen as the "userDetails" extra, and request
			// code 1003 is matched in onActivityResult.
			intent.putExtra("userDetails", user);
			this.startActivityForResult(intent, 1003);
			break;
		case R.id.btn_more:
			// With no token, this opens LoginActivity for request 1004, and a successful login
			// makes onActivityResult reload the profile.
			if (userToken == null) {
				intent.setClass(UserDetailsActivity.this, LoginActivity.class);
				this.startActivityForResult(intent, 1004);
				break;
			}
			showMoreDialog();
			break;
		case R.id.ranking_list_layout:
			if (user == null) {
				return;
			}
			intent.setClass(UserDetailsActivity.this, RankingsActivity.class);
			intent.putExtra("showUserId", user.getId());
			startActivity(intent);
			break;
		case R.id.btn_sms:
			if (com.seltevo.util.NetUtil.isAvailable(UserDetailsActivity.this) == false || user == null) {
				com.seltevo.util.ToastUtil.show(UserDetailsActivity.this, "当前网络不可用，无法发送信息。");
				return;
			}
			if (userToken == null) {
				intent.setClass(UserDetailsActivity.this, LoginActivity.class);
				this.startActivityForResult(intent, 1004);
				break;
			}
			sendSms();
			break;
		case R.id.btn_follow:
			if (com.seltevo.util.NetUtil.isAvailable(UserDetailsActivity.this) == false || user == null) {
				com.seltevo.util.ToastUtil.show(UserDetailsActivity.this, "当前网络不可用，无法关注。");
				return;
			}
			if (userToken == null) {
				intent.setClass(UserDetailsActivity.this, LoginActivity.class);
				this.startActivityForResult(intent, 1004);
				break;
			}
			followUser();
			break;
		case R.id.btn_unfollow:
			// There is no token check here, because this button sits in the dialog, which btn_more
			// only opens when a token exists.
			if (com.seltevo.util.NetUtil.isAvailable(UserDetailsActivity.this) == false || user == null) {
				com.seltevo.util.ToastUtil.show(UserDetailsActivity.this, "当前网络不可用，无法取消关注。");
				return;
			}
			unfollowUser();
			break;
		default:
			break;
		}
	}
	
	private void showMoreDialog() {
		// The first call inflates dialog_more, wires its two buttons, shows the dialog, and only
		// then applies the bottom window style. Later calls just show the stored dialog again.
		if (moreDialog == null) {
			moreDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			View moreView = this.getLayoutInflater().inflate(R.layout.dialog_more, null);
			if (cancelButton == null) {
				cancelButton = (TextView) moreView.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(this);
			}
			if (unfollowButton == null) {
				unfollowButton = (TextView) moreView.findViewById(R.id.btn_unfollow);
				unfollowButton.setOnClickListener(this);
			}
			moreDialog.setContentView(moreView);
			moreDialog.show();
			this.setWindowStyle(moreDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			moreDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Request 1003 reads "resultUser" and ignores a null
		// value.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1003: {
				com.seltevo.yixinli.model.UserDetail resultUser = (com.seltevo.yixinli.model.UserDetail) data.getSerializableExtra("resultUser");
				if (resultUser != null) {
					user = resultUser;
					showUser(resultUser);
				}
				break;
			}
			}
			// The reload after login needs a user that has already loaded, because it reuses that
			// user's id; if user is null, nothing is reloaded.
			if (requestCode == 1004 && user != null) {
				loadUserById(user.getId());
			}
		}
		// super is called for every result, whether handled above or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void sendSms() {
		if (user == null) {
			return;
		}
		// Hands the id and name to the two-argument sendSms overload.
		sendSms(user.getId(), user.getName());
	}

	private void followUser() {
		// Assumes user is non-null; onClick checks this before calling.
		String qId = user.getId();
		String userToken = com.seltevo.yixinli.AppHelper.getToken();
		// FollowCallback receives this activity and handles the server's reply.
		appService.follow(userToken, qId, new FollowCallback(this));
	}

	private void unfollowUser() {
		String qId = user.getId();
		String userToken = com.seltevo.yixinli.AppHelper.getToken();
		// UnfollowCallback receives this activity and handles the reply, mirroring followUser.
		appService.unfollow(userToken, qId, new UnfollowCallback(this));
	}
}
