/*
 * Shows one test's result above a pull-to-refresh list of comments on that test, and lets the user
 * comment on it, share it or invite others. onCreate runs initViews, loadData and onViewsReady in
 * that order, and loadData needs the views to exist because bindTestData writes into them. The
 * test and result come from intent extras, or from a single "myTest" extra that is converted into
 * both. Comments are fetched from appService in pages of 10 into the comments list that the
 * adapter also reads. A single share dialog and a single comment dialog are built on first use and
 * reused after that.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.XListView;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CommentListAdapter2;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.Comment;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.TestRecord;
import com.seltevo.yixinli.model.TestResult;
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TestResultActivity extends BaseActivity implements View.OnClickListener {

	public TestResultActivity() {

	}

	XListView listView = null;

	// UI elements
	private View backButton = null;
	private TextView titleText = null;
	private TextView resultText = null;
	private ImageView resultImage = null;
	private TextView instructionText = null;
	private View inviteButton = null;
	private View shareButton = null;
	private View moreTestButton = null;
	private View similarLayout = null;	// layout for similar users
	private View noSimilarView = null;	// when there's no similar users
	/**
	 * Six avatar slots, filled in order in initViews; bindTestData fills them by index, so slot i
	 * shows similar user i.
	 */
	private List<ImageView> userAvatars = new ArrayList<ImageView>();

	TextView commentCountText = null;

	/**
	 * Taken from the "test_id" extra, else from testInfo.id, else from myTest.test_id; while it
	 * stays null no comments are requested.
	 */
	String testId = null;	// test id
	TestSummary testInfo = null;	// the test summary
	private TestRecord testResult = null;	// test result

	CommentListAdapter2 commentAdapter = null;
	/**
	 * The adapter is given this same list instance, so comment pages written into it are the rows
	 * the list displays.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	private final int requestCodeLogin = 203;
	private final int requestCodeDetail = 204;

	// Share
	private Dialog shareDialog = null;
	/**
	 * One instance that both the invite and share branches of onClick write into, switching its
	 * type between 3 and 4.
	 */
	private ShareInfo shareInfo = new ShareInfo();

	// Comment
	Dialog commentDialog = null;
	private ImageView cancelButton = null;
	ImageView doneButton = null;
	EditText commentEdit = null;
	private View commentLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_result);
		// Must run before loadData, which binds the intent data into the header views created
		// here.
		initViews();
		loadData();
		onViewsReady();
	}

	/** Message handler */
	Handler handler = new TestResultMessageHandler(this);

	/** Initialize UI elements */
	private void initViews() {

		// The comment entry bar lives in the activity layout, while most other widgets below are
		// looked up in the list header.
		commentLayout = findViewById(R.id.comment_layout);

		listView = (XListView) findViewById(R.id.main_list);
		commentAdapter = new CommentListAdapter2(this, comments);
		listView.setAdapter(commentAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);
		// Pull-down and load-more gestures are forwarded to this listener, which is given this
		// activity.
		listView.setXListViewListener(new TestResultRefreshListener(this));

		// Add a header view
		View header = getLayoutInflater().inflate(R.layout.activity_test_result_header, null);
		similarLayout = header.findViewById(R.id.similar_layout);
		noSimilarView = header.findViewById(R.id.no_similar);
		// The header scrolls with the comments, so the result, the avatars and the buttons sit at
		// the top of the list.
		listView.addHeaderView(header);

		// Only the back button comes from the activity layout; the lookups that follow search the
		// inflated header.
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) header.findViewById(R.id.test_title);
		resultText = (TextView) header.findViewById(R.id.test_result);
		resultImage = (ImageView) header.findViewById(R.id.result_image);
		instructionText = (TextView) header.findViewById(R.id.test_result_instruction);

		inviteButton = header.findViewById(R.id.btn_invite);
		shareButton = header.findViewById(R.id.btn_share);
		moreTestButton = header.findViewById(R.id.btn_test_more);

		// Users who have similar results
		userAvatars.add((ImageView) header.findViewById(R.id.user_1));
		userAvatars.add((ImageView) header.findViewById(R.id.user_2));
		userAvatars.add((ImageView) header.findViewById(R.id.user_3));
		userAvatars.add((ImageView) header.findViewById(R.id.user_4));
		userAvatars.add((ImageView) header.findViewById(R.id.user_5));
		userAvatars.add((ImageView) header.findViewById(R.id.user_6));

		commentCountText = (TextView) header.findViewById(R.id.comment_count);

		backButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		moreTestButton.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
	}

	/**
	 * Read the test info passed in through the intent, then load the comments
	 */
	private void loadData() {
		final Intent intent = getIntent();

		// Get test info object
		testInfo = (TestSummary) intent.getSerializableExtra("test");
		// Get test id, if any
		testId = intent.getStringExtra("test_id");
		// An explicit "test_id" extra takes priority over the id inside the summary.
		if (testId == null && testInfo != null) {
			testId = testInfo.id;
		}

		// Get test result
		testResult = (TestRecord) intent.getSerializableExtra("result");

		// When passed as "myTest"
		if (testInfo == null && testId == null && testResult == null) {
			final TestResult myTest = (TestResult) intent.getSerializableExtra("myTest");
			if (myTest != null) {
				testId = myTest.test_id;

				// Convert to TestSummary
				testInfo = new TestSummary();
				testInfo.id = testId;
				testInfo.brief = myTest.test_brief;
				testInfo.title = myTest.test_title;
				testInfo.commentnum = myTest.test_commentnum;
				testInfo.cover = myTest.test_cover;
				testInfo.created = myTest.test_created;
				testInfo.type = myTest.test_type;
				testInfo.viewnum = myTest.test_viewnum;

				// Convert to TestRecord
				testResult = new TestRecord();
				try {
					// The ids arrive as strings; if one does not parse, the stack trace is printed
					// and this code leaves that numeric id unassigned.
					testResult.ceshi_id = Integer.parseInt(myTest.test_id);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				testResult.content = myTest.result_content;
				testResult.cover = myTest.result_cover;
				testResult.done_id = myTest.done_id;
				try {
					testResult.id = Integer.parseInt(myTest.result_id);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				testResult.title = myTest.result_title;
			}
		}

		// Does nothing unless both the record and the summary are present, so the header keeps its
		// inflated defaults otherwise.
		bindTestData(testResult, testInfo);

		// Test comments
		if (testId != null) {
			loadComments(true, testId);
		}
	}

	/** Bind data to UI elements */
	private void bindTestData(TestRecord testResult, TestSummary testInfo) {
		if (testResult == null || testInfo == null) {
			return;
		}

		titleText.setText(testInfo.title);
		resultText.setText(testResult.title);
		// The result image is shown only when the cover is an http URL, and hidden otherwise.
		if (StringUtils.isHttpUrl(testResult.cover)) {
			resultImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(testResult.cover, resultImage);
		} else {
			resultImage.setVisibility(View.GONE);
		}
		instructionText.setText(testResult.content);

		// Similar users
		final int count = userAvatars.size();
		final int resultCount = testResult.similarUsers.size();
		// Show the hint when there are no similar results
		if (resultCount > 0) {
			similarLayout.setVisibility(View.VISIBLE);
			noSimilarView.setVisibility(View.GONE);
		} else {
			similarLayout.setVisibility(View.GONE);
			noSimilarView.setVisibility(View.VISIBLE);
		}

		final ImageLoader imageLoader = ImageLoader.getInstance();
		// Example: with 6 slots and 2 similar users, slots 0 and 1 get an image, a tag and the
		// click listener, and slots 2 to 5 are hidden. With 8 users only the first 6 are used.
		for (int i = 0; i < count; i++) {
			// Only set data for the ones before resultCount index
			if (i < resultCount) {
				final User item = testResult.similarUsers.get(i);
				// A user whose avatar is not an http URL still gets the tag and the listener, but
				// no image is loaded into the slot.
				if (StringUtils.isHttpUrl(item.avatar)) {
					imageLoader.displayImage(item.avatar, userAvatars.get(i));
				}
				// The User is stored in the tag so that the one shared avatarClickListener can
				// tell which avatar was tapped.
				userAvatars.get(i).setTag(item);
				userAvatars.get(i).setOnClickListener(avatarClickListener);
			} else {
				// Hide the view for useless ones
				userAvatars.get(i).setVisibility(View.GONE);
			}
		}

		// Appending an empty string turns the count into a String, so setText receives text.
		commentCountText.setText(testInfo.commentnum + "");
	}

	/** Load comments */
	void loadComments(final boolean isRefresh, final String testId) {
		int count = comments.size();
		// A refresh starts from 0; a load-more starts after the rows already held. Example: with
		// 23 comments loaded, a load-more requests start 23, count 10.
		final int start = isRefresh ? 0 : count;
		count = 10;
		// isRefresh is passed on so the response handler knows which kind of request it answers.
		appService.getTestCommentList(testId, start, count, new TestResultCommentsHandler(this, isRefresh));
	}

	/** Stop loading animation */
	final void stopLoading() {
		// Both animations are stopped, whichever one started the request.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	/** Show the comment dialog layout */
	private void showCommentDialog() {
		// The dialog and its views are built on the first call only; later calls show the same
		// dialog, so its edit field and its listeners are reused.
		if (commentDialog == null) {
			commentDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			final View v = getLayoutInflater().inflate(R.layout.dialog_comment, null);

			if (cancelButton == null) {
				cancelButton = (ImageView) v.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(this);
			}
			if (doneButton == null) {
				doneButton = (ImageView) v.findViewById(R.id.btn_done);
				doneButton.setOnClickListener(this);
			}
			if (commentEdit == null) {
				commentEdit = (EditText) v.findViewById(R.id.comment_et);
			}

			commentDialog.setContentView(v);
			commentDialog.show();
			// The window style is set after show().
			setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			commentDialog.show();
		}

		// After 100 ms the keyboard task runs once on the Timer's own thread, not the UI thread;
		// the finally block cancels the timer, which ends that thread even if the task throws.
		final Timer waitTimer = new Timer();
		final TimerTask keyboardTask = new TestResultKeyboardTask(this);
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					keyboardTask.run();
				} finally {
					waitTimer.cancel();
				}
			}
		}, 100);
	}

	/** Post comments */
	private void postComment(final String testId, final String token, final String comment) {
		// The server's answer goes to TestResultCommentSubmitHandler, which is given this
		// activity.
		appService.postTestComment(testId, token, comment, new TestResultCommentSubmitHandler(this));
	}

	/** Dispatch button clicks */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// The token is read once per click; a null token is treated as logged out and sends the
		// user to LoginActivity.
		final String token = AppHelper.getToken();
		final Intent intent = new Intent();
		switch (id) {
			case R.id.btn_back:
				onBackPressed();
				break;

			// Comment
			case R.id.comment_layout:
				if (token == null) {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				} else {
					showCommentDialog();
				}
				break;
			case R.id.btn_cancel:
				if (commentDialog != null) {
					commentDialog.dismiss();
				}
				break;
			case R.id.btn_done:
				if (token == null) {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				} else if (commentEdit != null && testInfo != null) {
					// The blank check uses the trimmed text, but the untrimmed text is what is
					// posted; an all-whitespace entry only shows a toast.
					if (!"".equals(commentEdit.getText().toString().trim())) {
						postComment(testInfo.id, token, commentEdit.getText().toString());
					} else {
						UiUtils.showToast(this, "评论内容不能为空。");
					}
				}
				break;

			// Invite
			case R.id.btn_invite:
				// The first tap builds the dialog, but only if testInfo is present; without
				// testInfo the tap does nothing.
				if (shareDialog == null) {
					if (testInfo != null) {
						shareInfo.title = testInfo.title;
						shareInfo.type = 3;
						shareInfo.data = testInfo;
						shareDialog = new ShareDialogHelper(this, shareInfo).createDialog();
						shareDialog.show();
						setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
					}
				} else {
					// On reuse only type, data and url are rewritten, so the title stays as it was
					// set when the dialog was first built.
					shareInfo.type = 3;
					shareInfo.data = testInfo;
					shareInfo.url = "";
					shareDialog.show();
				}
				break;

			// Share
			case R.id.btn_share:
				if (shareDialog == null) {
					if (testInfo != null) {
						shareInfo.title = testInfo.title;
						shareInfo.type = 4;
						// Share sends the result record as data, while invite sends the test
						// summary.
						shareInfo.data = testResult;
						shareDialog = new ShareDialogHelper(this, shareInfo).createDialog();
						shareDialog.show();
						setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
					}
				} else {
					shareInfo.type = 4;
					shareInfo.data = testResult;
					shareInfo.url = "";
					shareDialog.show();
				}
				break;

			// More tests
			case R.id.btn_test_more:
				// Opening the test list also needs a login; on success this screen finishes, so
				// back does not return here.
				if (token == null) {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(this, TestListActivity.class);
					startActivity(intent);
					finish();
				}
				break;

			default:
				break;
		}
	}

	// Click on avatar
	View.OnClickListener avatarClickListener = new TestResultUserClickListener(this);

	/** Activity Stop */
	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the share dialog when the activity stops; the dialog object is kept for reuse.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}
}
