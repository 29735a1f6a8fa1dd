/*
 * Checks the account and settings screens end to end. Each test starts its own stub server, drives
 * the real activities by clicking view ids and dialog buttons, and follows each started intent to
 * the next screen. Results are checked in three places: the login AppHelper stores, toasts and
 * texts on screen, and the server's own data read back over HTTP. Server replies arrive
 * asynchronously, so checks wait by running the main looper until a condition holds. Some tests
 * sign in through the login screen; others set the login directly through AppHelper.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;
import com.umeng.fb.ConversationActivity;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

/** Jobs 2-12: account and settings, from the "mine" tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each test gets its own server on a free port, and the program is pointed at it before
		// the test body runs.
		server = ProgramHost.startServer();
	}

	@After
	public void stopServer() {
		// Also clears the sign-in properties the social login tests set, so a later test in the
		// same JVM does not see them.
		server.stop();
		System.clearProperty("umeng.socialize.signin.qq");
		System.clearProperty("umeng.socialize.signin.weixin");
		System.clearProperty("umeng.socialize.signin.weixin.nickname");
	}

	// ---- job 2: log in by phone or e-mail and password ----

	@Test
	public void loginByPhoneFromTheMineTab() throws Exception {
		MainNewActivity main = mineTab();
		click(main, R.id.user_layout);
		LoginActivity login = (LoginActivity) follow(main);
		login.phoneForm.login_phone.setText("13800000001");
		login.phoneForm.login_password_phone.setText("123456");
		click(login, R.id.btn_login);
		// A successful login finishes the screen, so waiting for it to finish also waits for the
		// server's reply to be handled.
		waitUntilFinished(login);

		assertEquals("小舟", AppHelper.getUser().nickname);
		assertEquals("1", signedInUser());
		// Calling onWindowFocusChanged(true) plays the home screen's return to the front; the name
		// row must then show the signed-in nickname.
		main.onWindowFocusChanged(true);
		assertEquals("小舟", waitForText(main, R.id.name, "小舟"));
	}

	@Test
	public void wrongPasswordByEmailShowsTheServersMessage() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.email_radio);
		// The e-mail radio moves the form pager to its second page, index 1.
		assertEquals(1, login.login_pages.getCurrentItem());
		login.emailForm.login_email.setText("demo@example.com");
		login.emailForm.login_password_email.setText("wrong");
		click(login, R.id.btn_login);
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		// A refused login stores no token, and the screen stays open.
		assertNull(AppHelper.getToken());
	}

	@Test
	public void emptyAccountOrPasswordIsRefusedOnTheSpot() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.btn_login);
		// Both refusals come without the server: an empty account gives the first message, and a
		// filled phone with no password gives the second.
		assertEquals(login.getString(R.string.login_user_name_empty), ShadowToast.getTextOfLatestToast());
		login.phoneForm.login_phone.setText("13800000001");
		click(login, R.id.btn_login);
		assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signingInConnectsTheImWithTheUsersToken() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		login.phoneForm.login_phone.setText("13800000001");
		login.phoneForm.login_password_phone.setText("123456");
		click(login, R.id.btn_login);
		String token = waitFor(new Callable<String>() {
			@Override
			public String call() {
				// The IM token arrives after the login reply, so it is awaited rather than read at
				// once.
				return AppHelper.getIMToken();
			}
		});
		assertFalse(token.isEmpty());
		// The IM client's private token field is read by reflection and must match the token the
		// login stored.
		assertEquals(token, ReflectionHelpers.getField(RongIM.getInstance(), "token"));
	}

	// ---- job 3: one-time login password by SMS ----

	@Test
	public void loginWithThePasswordSentBySms() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		login.phoneForm.login_phone.setText("13800000001");
		click(login, R.id.btn_get_password);
		// The SMS button is disabled as soon as it is tapped, before the server answers.
		assertFalse(login.phoneForm.btn_get_password.isEnabled());
		waitForToast("登录密码已发送，请查收短信");

		// The server keeps the password it issued for the phone, so the test can type the same
		// one.
		login.phoneForm.login_password_phone.setText(server.api().loginPassword("13800000001"));
		click(login, R.id.btn_login);
		waitUntilFinished(login);
		assertEquals("1", signedInUser());
	}

	@Test
	public void smsToAnUnknownPhoneGivesTheButtonBack() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.btn_get_password);
		// An empty phone is refused before any request; an unknown number is refused by the
		// server, after which the button is enabled again with its original label.
		assertEquals("电话号码不能为空。", ShadowToast.getTextOfLatestToast());

		login.phoneForm.login_phone.setText("13900000000");
		click(login, R.id.btn_get_password);
		waitForToast("该手机号尚未注册");
		assertTrue(login.phoneForm.btn_get_password.isEnabled());
		assertEquals(login.getString(R.string.get_password), login.phoneForm.btn_get_password.getText().toString());
	}

	// ---- job 4: log in through QQ / Weibo / WeChat ----

	@Test
	public void loginThroughQqWithABoundAccount() throws Exception {
		// Sets the sign-in property for this platform before the screen starts; stopServer clears
		// it again.
		System.setProperty("umeng.socialize.signin.qq", "qq-1001");
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.login_qq);
		waitUntilFinished(login);
		assertEquals("小舟", AppHelper.getUser().nickname);
		assertEquals("1", signedInUser());
	}

	@Test
	public void firstWeixinLoginSignsANewUserUpWhoOpensTheirOwnPage() throws Exception {
		System.setProperty("umeng.socialize.signin.weixin", "wx-new");
		System.setProperty("umeng.socialize.signin.weixin.nickname", "微信新人");
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.login_weixin);
		waitUntilFinished(login);
		User user = AppHelper.getUser();
		assertEquals("微信新人", user.nickname);
		// A new user's id comes from the server, so the check compares it with the stored user's
		// own id rather than a fixed value.
		assertEquals(user.id, signedInUser());

		MainNewActivity main = mineTab();
		click(main, R.id.user_layout);
		final UserDetailsNewActivity home = (UserDetailsNewActivity) follow(main);
		// Fetches the page the web view last loaded and reads its whole body at once, as ask does,
		// to find the new nickname as a heading.
		assertTrue(new Scanner(new URL(shadowOf(home.webView).getLastLoadedUrl()).openStream(), "UTF-8")
				.useDelimiter("\\A").next().contains("<h1>微信新人</h1>"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The test also waits until the screen's articleInfo has been filled in.
				return home.articleInfo != null;
			}
		});
	}

	// ---- job 5: edit profile ----

	@Test
	public void editNicknameAndGender() throws Exception {
		UserModifyActivity modify = openProfile();
		click(modify, R.id.nick_name_layout);
		modify.nickNameEdit.setText("新的小舟");
		// Done belongs to the dialog the row opened, reached as the latest dialog shown.
		click(latestDialog(), R.id.btn_done);
		waitForText(modify, R.id.nick_name, "新的小舟");
		assertEquals("新的小舟", AppHelper.getUser().nickname);

		click(modify, R.id.sex_layout);
		click(latestDialog(), R.id.male_tv);
		waitForText(modify, R.id.sex, "男");
		// storedUser reads the server's copy, so the gender must have been sent as "male", while
		// the row shows its own label.
		assertEquals("male", storedUser().getJSONObject("base").getString("gender"));
		assertEquals("新的小舟", storedUser().getString("nickname"));
	}

	@Test
	public void editBirthdayRegionAndIntroduction() throws Exception {
		UserModifyActivity modify = openProfile();
		click(modify, R.id.age_layout);
		Dialog dates = latestDialog();
		// The birthday is whatever the three wheels show when the dialog opens, joined as
		// year-month-day, so the check needs no fixed value.
		String birthday = wheel(dates, R.id.wheelView1) + "-" + wheel(dates, R.id.wheelView2) + "-"
				+ wheel(dates, R.id.wheelView3);
		click(dates, R.id.btn_done);
		// The dialog closing shows the change was taken; only then is the next dialog opened.
		waitFor(dismissed(dates));

		click(modify, R.id.region_layout);
		Dialog regions = latestDialog();
		((AbWheelView) regions.findViewById(R.id.wheel_province)).setCurrentItem(4);
		// Only the province wheel was moved, to index 4; the expected row text follows from that
		// index with the city wheel left as it was.
		click(regions, R.id.btn_done);
		waitForText(modify, R.id.region, "广东 广州");

		click(modify, R.id.introduction_layout);
		// The editor opens on the introduction the row shows, not on the honor field.
		assertEquals("喜欢读书和散步", modify.introduceEdit.getText().toString());
		modify.introduceEdit.setText("每天散步一小时");
		click(latestDialog(), R.id.btn_done);
		waitForText(modify, R.id.introduction, "每天散步一小时");

		JSONObject base = storedUser().getJSONObject("base");
		// All four fields are read from the server's copy of the user, not from the screen.
		assertEquals(Arrays.asList(birthday, "广东", "广州", "每天散步一小时"), Arrays.asList(
				base.getString("birthday"), base.getString("province"), base.getString("city"), base.getString("brief")));
	}

	@Test
	public void theAgeShownAfterABirthdayChange() throws Exception {
		UserModifyActivity modify = openProfile();
		click(modify, R.id.age_layout);
		Dialog dates = latestDialog();
		AbWheelView years = (AbWheelView) dates.findViewById(R.id.wheelView1);
		// Moves the year wheel 30 items back from its first position; an age of 30 follows only if
		// that position is the current year and each item is one year.
		years.setCurrentItem(years.getCurrentItem() - 30);
		click(dates, R.id.btn_done);
		waitForText(modify, R.id.age, "30岁");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedAvatarIsUploadedAndStored() throws Exception {
		UserModifyActivity modify = openProfile();
		click(modify, R.id.user_avatar_layout);
		// The avatar row starts a chooser for a result, which the test answers itself with a file
		// it writes.
		Intent chooser = shadowOf(modify).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

		File picture = new File(modify.getCacheDir(), "me.jpg");
		// The picked picture is a 40 by 30 JPEG written to the cache directory with ImageIO.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(modify).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		String avatar = waitFor(new Callable<String>() {
			@Override
			public String call() {
				String avatar = AppHelper.getUser().avatar;
				// Returning null keeps waiting until the stored avatar points at an uploaded
				// image, so an older avatar address does not end the wait.
				return avatar != null && avatar.contains("/img/upload-") ? avatar : null;
			}
		});
		assertTrue(avatar.startsWith(server.base()));
		InputStream image = new URL(avatar).openStream();
		// Every JPEG file begins with bytes 0xff 0xd8, so the address must serve back JPEG data.
		assertEquals(0xff, image.read());
		assertEquals(0xd8, image.read());
		image.close();
	}

	@Test
	public void aNicknameInUseIsRefusedAndTheDialogStays() throws Exception {
		UserModifyActivity modify = openProfile();
		click(modify, R.id.nick_name_layout);
		modify.nickNameEdit.setText("林老师");
		click(latestDialog(), R.id.btn_done);
		waitForToast("昵称已经使用过。");
		// After a refused nickname the dialog stays open, and neither the row nor the server's
		// copy changes.
		assertTrue(modify.nickNameDialog.isShowing());
		assertEquals("小舟", ((TextView) modify.findViewById(R.id.nick_name)).getText().toString());
		assertEquals("小舟", storedUser().getString("nickname"));
	}

	// ---- job 6: my own home page ----

	@Test
	public void myOwnHomePageOpensFromTheMineTab() throws Exception {
		loggedIn();
		MainNewActivity main = mineTab();
		click(main, R.id.user_layout);
		UserDetailsNewActivity home = (UserDetailsNewActivity) follow(main);
		String url = shadowOf(home.webView).getLastLoadedUrl();
		// The page address carries the user id and the token as query parameters; startsWith
		// allows further parameters after them.
		assertTrue(url, url.startsWith(server.base() + "/v2/yi/user-home-page?id=1&token=demo-token-1"));
	}

	// ---- job 7: log out ----

	@Test
	public void logoutFromTheSettings() throws Exception {
		loggedIn();
		MainNewActivity main = mineTab();
		SettingActivity settings = settings(main);
		click(settings, R.id.btn_logout);
		// Logout finishes the settings screen at once and clears both the token and the user; the
		// home screen shows the signed-out layout once focus returns.
		assertTrue(settings.isFinishing());
		assertNull(AppHelper.getToken());
		assertNull(AppHelper.getUser());

		main.onWindowFocusChanged(true);
		assertEquals(View.VISIBLE, main.findViewById(R.id.unlogin_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
	}

	// ---- job 8: do-not-disturb hours ----

	@Test
	public void doNotDisturbHoursReachThePushService() throws Exception {
		SettingActivity settings = settings(mineTab());
		// This test signs nobody in, and the logout button is gone.
		assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
		click(settings, R.id.switcher);
		Dialog hours = latestDialog();
		((AbWheelView) hours.findViewById(R.id.pre_time_wheel)).setCurrentItem(22);
		((AbWheelView) hours.findViewById(R.id.end_time_wheel)).setCurrentItem(7);
		click(hours, R.id.btn_done);

		// With the wheels at items 22 and 7, the row shows 22:00~07:00 and the push service holds
		// {22, 0, 7, 0}.
		assertEquals("22:00~07:00", ((TextView) settings.findViewById(R.id.time)).getText().toString());
		assertTrue(Arrays.equals(new int[] {22, 0, 7, 0}, PushAgent.getInstance(settings).getNoDisturbMode()));

		click(settings, R.id.switcher);
		// A second tap on the switch sets the push service's mode to {0, 0, 0, 1}.
		assertTrue(Arrays.equals(new int[] {0, 0, 0, 1}, PushAgent.getInstance(settings).getNoDisturbMode()));
	}

	// ---- job 9: share the app ----

	@Test
	public void shareTheAppWithTheServersCard() throws Exception {
		final SettingActivity settings = settings(mineTab());
		// The share card comes from the server after the screen opens, so share is tapped only
		// once shareInfo is filled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return settings.shareInfo != null;
			}
		});
		click(settings, R.id.btn_share_app);
		click(latestDialog(), R.id.weixin);
		// The social service must hold the server's card title; the send itself then fails, and
		// its error toast is what the test sees.
		assertEquals("示例心理：倾听与陪伴", UMServiceFactory.getUMSocialService("com.seltevo.yixinli").getShareMedia().title);
		assertEquals("分享失败 : error code : -1", ShadowToast.getTextOfLatestToast());
	}

	// ---- job 10: check for an update ----

	@Test
	public void checkForAnUpdateSaysThisIsTheLatest() throws Exception {
		SettingActivity settings = settings(mineTab());
		click(settings, R.id.check_update_layout);
		waitForToast("已经是最新版了");
	}

	// ---- job 11: send feedback ----

	@Test
	public void feedbackFromTheMineTab() throws Exception {
		MainNewActivity main = mineTab();
		click(main, R.id.mine_fb);
		Activity feedback = follow(main);
		assertTrue(feedback instanceof ConversationActivity);
		View content = feedback.getWindow().getDecorView();
		// The feedback screen's views are found by type, not id: find walks the tree for the first
		// text field and the first button.
		find(content, EditText.class, null).setText("希望增加夜间模式");
		find(content, Button.class, null).performClick();

		click(main, R.id.mine_fb);
		// Opening feedback again must show the sent text, matched exactly in the new screen's
		// tree.
		assertNotNull(find(follow(main).getWindow().getDecorView(), TextView.class, "希望增加夜间模式"));
	}

	// ---- job 12: apply to become a counselor ----

	@Test
	public void applyToBecomeACounselor() throws Exception {
		loggedIn();
		MainNewActivity main = mineTab();
		click(main, R.id.mine_enter);
		CounselorEnterActivity enter = (CounselorEnterActivity) follow(main);
		// type opens a row's dialog, fills its field and taps done; the sex and city dialogs use
		// their own choices, the city wheel left where it starts.
		type(enter, R.id.name_layout, R.id.name_et, "周舟");
		click(enter, R.id.sex_layout);
		click(latestDialog(), R.id.female_tv);
		click(enter, R.id.city_layout);
		click(latestDialog(), R.id.btn_done);
		type(enter, R.id.address_layout, R.id.address_et, "杭州西湖区文三路1号");
		type(enter, R.id.phone_layout, R.id.phone_et, "13800000001");
		type(enter, R.id.mail_layout, R.id.mail_et, "demo@example.com");
		click(enter, R.id.btn_commit);

		// A commit with every field filled leads to the result screen; a second tap on the apply
		// row then shows the pending message.
		assertTrue(follow(enter) instanceof CounselorEnterResultActivity);
		click(main, R.id.mine_enter);
		waitForToast("您的入驻申请正在审核中");
	}

	@Test
	public void aCounselorCannotApplyAndAnEmptyNameIsRefused() throws Exception {
		User teacher = new User();
		teacher.id = "2";
		// is_teacher set to 1 makes the apply row answer with a toast instead of opening the form.
		teacher.is_teacher = 1;
		AppHelper.login("demo-token-1", teacher);
		MainNewActivity main = mineTab();
		click(main, R.id.mine_enter);
		assertEquals("您已进驻，完善资料请到晴川官方网站(电脑版)！", ShadowToast.getTextOfLatestToast());

		CounselorEnterActivity enter = launch(CounselorEnterActivity.class);
		click(enter, R.id.btn_commit);
		// Opened directly, the form checks the name first and refuses an empty one.
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private static User loggedIn() {
		User user = new User();
		user.id = "1";
		user.nickname = "小舟";
		// Signs in through AppHelper alone, with the token the home page test expects to find in
		// user 1's address.
		AppHelper.login("demo-token-1", user);
		return user;
	}

	private static MainNewActivity mineTab() throws Exception {
		// launchHome waits for the categories, so the mine tab is tapped on the final layout.
		MainNewActivity main = launchHome();
		click(main, R.id.tab_mine);
		return main;
	}

	private UserModifyActivity openProfile() throws Exception {
		loggedIn();
		MainNewActivity main = mineTab();
		click(main, R.id.mine_modify_layout);
		UserModifyActivity modify = (UserModifyActivity) follow(main);
		// Waiting for the signed-in nickname means the screen has its user data before any edit.
		waitForText(modify, R.id.nick_name, "小舟");
		return modify;
	}

	private static SettingActivity settings(MainNewActivity main) throws Exception {
		click(main, R.id.mine_setting);
		return (SettingActivity) follow(main);
	}

	private static void type(Activity screen, int row, int field, String text) {
		click(screen, row);
		Dialog dialog = latestDialog();
		((EditText) dialog.findViewById(field)).setText(text);
		click(dialog, R.id.btn_done);
	}

	/** User 1 as the server now gives it out. */
	private JSONObject storedUser() throws Exception {
		return ask("getUserDetails?userId=1").getJSONObject("data");
	}

	/** The id of the stored user, once the server has taken the stored token. */
	private String signedInUser() throws Exception {
		assertEquals(0, ask("getMyNoticeNumber?token=" + AppHelper.getToken()).getIntValue("code"));
		return AppHelper.getUser().id;
	}

	private JSONObject ask(String call) throws Exception {
		InputStream in = new URL(server.base() + "/api/" + call).openStream();
		// The "\\A" delimiter makes the Scanner return the whole reply as one token, which is
		// parsed as a JSON object.
		JSONObject reply = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		return reply;
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static Dialog latestDialog() {
		// The most recent dialog any screen showed, so a dialog click must come right after the
		// tap that opened it.
		return ShadowDialog.getLatestDialog();
	}

	private static String wheel(Dialog dialog, int id) {
		return ((AbWheelView) dialog.findViewById(id)).getValue();
	}

	private static Callable<Boolean> dismissed(final Dialog dialog) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !dialog.isShowing();
			}
		};
	}

	private static void waitUntilFinished(final Activity screen) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	private static String waitForText(final Activity screen, final int id, final String text) throws Exception {
		return waitFor(new Callable<String>() {
			@Override
			public String call() {
				String shown = ((TextView) screen.findViewById(id)).getText().toString();
				// Returning null keeps waitFor going; only an exact match returns the text.
				return shown.equals(text) ? shown : null;
			}
		});
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast counts, so a matching toast that another toast replaced
				// before the check is missed.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The first view of the type (showing the text, unless null) in the tree. */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// A non-null text needs a TextView type such as EditText or Button, because of the cast.
		// Example: find(root, Button.class, null) returns the first Button in depth-first order.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
