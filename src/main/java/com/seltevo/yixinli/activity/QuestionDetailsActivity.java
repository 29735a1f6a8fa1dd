/*
 * Shows one question with its answers in a pull-to-refresh view and lets a logged-in user answer
 * the question or reply to an answer or reply. The question comes from the intent either as a
 * serialized Question, which is bound directly, or as an id that is fetched through ApiClient;
 * binding then requests the first page of answers. Answers gather in the shared answers list, and
 * showAnswers splits them into an expert section and a friend section, appending only the new rows
 * after a load-more. One comment dialog is built lazily and reused for every target: each opening
 * installs a fresh ReplyClickListener, and submitComment picks between posting an answer and
 * posting a reply by the target's runtime type. The token is checked both before the dialog opens
 * and again on submit, and without one the login screen starts instead.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.LoadingFooterView;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.component.item.AnswerItemView;
import com.seltevo.yixinli.model.Answer;
import com.seltevo.yixinli.model.AnswerReply;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailsActivity extends BaseActivity implements View.OnClickListener {

	
	/**
	 * Package-private so helper classes built with this activity can reach it; loadAnswers reads
	 * question.id rather than its qid argument, so this must be set before any answer page is
	 * requested.
	 */
	Question question = null;

	private ImageView backButton = null;
	private View titleView = null;
	private TextView titleText = null;
	AbPullView mainView = null;

	private TextView answerButton = null;
	private TextView answerButton2 = null;
	View answerLayout = null;

	private ImageView avatarImage = null;
	private TextView nameText = null;
	private TextView timeText = null;
	private TextView contentText = null;
	private TextView typeText = null;
	private TextView commentCountText = null;
	LinearLayout proAnswerLayout = null;
	LinearLayout netFriendAnswerLayout = null;
	private LinearLayout shareButton = null;
	private View moreExpertButton = null;

	LinearLayout proLayout = null;
	LinearLayout netFriendLayout = null;
	View blankLayout = null;
	private TextView blankTitle = null;
	private TextView blankSubtitle = null;

	private LoadingFooterView loadingFooterView = null;

	private final int requestCodeLogin = 203;
	private final int requestCodeShare = 204;
	/**
	 * Shared result list: loadAnswers uses its size as the offset of the next page, and
	 * showAnswers renders from it.
	 */
	final List<Answer> answers = new ArrayList<Answer>();

	/**
	 * The dialog and its three child views are created on the first showCommentWindow call and
	 * then reused, so the view lookups happen only once.
	 */
	Dialog commentDialog = null;
	private ImageView cancelButton = null;
	ImageView doneButton = null;
	EditText commentEditText = null;
	
	private Dialog shareDialog = null;
	Animation showDownAnim = null, hideDownAnim = null;
	private Animation showUpAnim = null, hideUpAnim = null;
	/**
	 * 只传入questionId时, 用于获取Question对象
	 */
	private String questionId = null;
	/**
	 * Built with this activity; showCommentWindow posts its delayed keyboard task through it.
	 */
	Handler handler = new QuestionDetailsMessageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_details);

		// initViews must run first, because bindQuestion writes into the views it looks up.
		initViews();
		loadIntentData();
		AppointmentEvents.appointEntrancePvEvent(this, "question");
	}

	/**
	 * 初始化view
	 */
	private void initViews() {

		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = findViewById(R.id.title);
		titleText = (TextView) findViewById(R.id.title_text);
		mainView = (AbPullView)findViewById(R.id.main_view);
		
		answerLayout = findViewById(R.id.answer_layout);
		answerButton = (TextView) findViewById(R.id.btn_answer);
		// Both pull-to-refresh and load-more are on; the refresh listener receives this activity.
		mainView.setPullRefreshEnable(true);
		mainView.setPullLoadEnable(true);
		mainView.setScrollbarFadingEnabled(true);
		mainView.setAbOnRefreshListener(new QuestionDetailsRefreshListener(this));
		
		// The question header is inflated separately and added as a child of the pull view,
		// followed by the loading footer, so the scrolling content runs header, answers, footer.
		View view = getLayoutInflater().inflate(R.layout.activity_question_details_main, null);
		avatarImage = (ImageView) view.findViewById(R.id.image);
		nameText = (TextView) view.findViewById(R.id.name);
		timeText = (TextView) view.findViewById(R.id.time);
		contentText = (TextView) view.findViewById(R.id.content);
		typeText = (TextView) view.findViewById(R.id.type_text);
		commentCountText = (TextView) view.findViewById(R.id.comment_count);
		proAnswerLayout = (LinearLayout) view.findViewById(R.id.pro_answer_layout);
		netFriendAnswerLayout = (LinearLayout) view.findViewById(R.id.net_friend_answer_layout);
		shareButton = (LinearLayout) view.findViewById(R.id.btn_share);
		moreExpertButton = view.findViewById(R.id.btn_more_expert);
		
		mainView.addChildView(view);
		loadingFooterView = new LoadingFooterView(this);
		mainView.addChildView(loadingFooterView);
		mainView.setFooterView(loadingFooterView);
		
		
		initAnimations();

		mainView.setScrollDirectionListener(new QuestionDetailsScrollListener(this));

		// Section wrappers whose visibility showAnswers toggles separately from the answer
		// containers inside them.
		proLayout = (LinearLayout) findViewById(R.id.pro_layout);
		netFriendLayout = (LinearLayout) findViewById(R.id.net_friend_layout);

		// The second answer button sits in the inflated header and shares openAnswerWindow with
		// the first.
		answerButton2 = (TextView) view.findViewById(R.id.btn_answer_2);
		blankLayout = (View) findViewById(R.id.blank_layout);
		blankTitle = (TextView) findViewById(R.id.blank_title);
		blankTitle.setText(getResources().getString(R.string.blank_answer));

		backButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		answerButton2.setOnClickListener(this);
		titleView.setOnClickListener(this);
		moreExpertButton.setOnClickListener(this);
	}
	
	/**
	 * 载入Intent传递过来的问题对象, 和答案列表
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		// A full Question takes priority over an id; if neither extra is present, nothing loads
		// and the page stays empty.
		question = (Question) intent.getSerializableExtra("question");
		questionId = intent.getStringExtra("question_id");
		if (question != null) {
			bindQuestion(question);
		} else if (questionId != null){
			loadQuestionDetail(questionId);
		}
	}

	/**
	 * 显示question对象内容
	 * 
	 * @param question
	 */
	void bindQuestion(Question question) {
		if (question.user != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			User user = question.user;
            // The avatar loads only when isHttpUrl accepts it; otherwise the image view keeps its
            // layout default.
            if(StringUtils.isHttpUrl(user.avatar)) {
                imageLoader.displayImage(user.avatar, avatarImage);
            }
			// The title reads "<nickname>的提问" and is set only when the question carries a user.
			titleText.setText(user.nickname+"的提问");
			
			nameText.setText(user.nickname);
		}
		timeText.setText(question.created);
		contentText.setText(question.content);
		if (question.category != null) {
			typeText.setText(question.category.name);
		}

		// Concatenating with "" makes the count text; passing a bare int to setText would be read
		// as a string resource id.
		commentCountText.setText("" + question.commentnum);

		// Binding always requests a fresh first page (clean = true).
		loadAnswers(question.id, true);
	}

	/**
	 * 载入问题对象
	 * 
	 * @param qid
	 */
	private void loadQuestionDetail(String qid){
		ApiClient.getQuestionDetail(qid, new QuestionDetailsResponseHandler(this));
	}

	/**
	 * 载入问题对应的答案列表
	 * 
	 * @param qid
	 * @param clean
	 */
	void loadAnswers(String qid, boolean clean) {
		// Offset example: a clean load starts at 0; a load-more with 20 answers already held asks
		// for items 20 onward, 10 at a time.
		int startFrom = clean ? 0 : answers.size();
		int count = 10;
		
		String token = AppHelper.getToken();
		
		ApiClient.getQuestionAnswerList(question.id, token, startFrom, count, 
				new QuestionAnswersResponseHandler(this, clean));
	}

	/**
	 * 显示答案列表， 分隔专家和网友答案
	 * 
	 * @param cleanList
	 * @param range
	 */
	void showAnswers(Boolean cleanList, int range) {
		// Answers whose teacher value is neither 0 nor 1 are not shown, but they still count
		// toward size, so the blank placeholder stays hidden.
		// A load-more keeps the rows already shown and adds only the answers from range on.
		if (cleanList) {
			// A clean load empties both sections, and the loop below then re-renders the whole
			// list from index 0.
			proAnswerLayout.removeAllViews();
			netFriendAnswerLayout.removeAllViews();
		}

		int size = answers.size();
		if (size > 0) {
			blankLayout.setVisibility(View.GONE);
			// The section flags start from what is already on screen, so a load-more that adds
			// only expert answers still leaves the friend section visible if it had rows.
			boolean pro = proAnswerLayout.getChildCount() > 0;
			boolean netFriend = netFriendAnswerLayout.getChildCount() > 0;

			// Example: with range 10 and 15 answers held, a load-more appends items 10 to 14.
			for (int i = cleanList ? 0 : range; i < size; i++) {
				Answer answer = answers.get(i);
				AnswerItemView answerView = new AnswerItemView(this, answer);
				int teacher = answer.teacher;
				if (teacher == 0) {
					netFriendAnswerLayout.addView(answerView);
					netFriend = true;
				} else if (teacher == 1) {
					proAnswerLayout.addView(answerView);
					pro = true;
				}
			}
			if (pro) {
				proLayout.setVisibility(View.VISIBLE);
			} else {
				proLayout.setVisibility(View.GONE);
			}
			if (netFriend) {
				netFriendLayout.setVisibility(View.VISIBLE);
			} else {
				netFriendLayout.setVisibility(View.GONE);
			}
		} else {
			// With no answers, the blank placeholder shows the blank_answer text set in initViews,
			// and both sections are hidden.
			blankLayout.setVisibility(View.VISIBLE);
			proLayout.setVisibility(View.GONE);
			netFriendLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Ends both the refresh and the load-more indicator whichever one ran; the null check covers
	 * calls made before initViews.
	 */
	final void stopRefreshing() {
		if (mainView != null) {
			mainView.stopRefresh();
			mainView.stopLoadMore();
		}
	}

	/**
	 * The target is a Question, Answer or AnswerReply; itemView is the row that receives a posted
	 * reply and is null when answering the question.
	 */
	public void showCommentWindow(Object target, AnswerItemView itemView) {
		String token = AppHelper.getToken();
		if (token == null) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else {
			// The first opening builds the dialog, shows it and then applies bottom gravity and
			// the slide animation to its window; later openings only rebind the done listener and
			// show it again.
			if (commentDialog == null) {
				commentDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
				View contentView = getLayoutInflater().inflate(
						R.layout.dialog_comment, null);
				if (cancelButton == null) {
					cancelButton = (ImageView) contentView.findViewById(R.id.btn_cancel);
					cancelButton.setOnClickListener(this);
				}
				if (doneButton == null) {
					doneButton = (ImageView) contentView.findViewById(R.id.btn_done); 
				}
				if (commentEditText == null) {
					commentEditText = (EditText)contentView.findViewById(R.id.comment_et);
				}
				
				commentDialog.setContentView(contentView);
				
				if (doneButton != null) {
					// The done listener is replaced on each opening, so a submit always goes to
					// the latest target and row.
					doneButton.setOnClickListener(new ReplyClickListener(target, itemView));
				}

				commentDialog.show();
				setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			} else {
				if (doneButton != null) {
					doneButton.setOnClickListener(new ReplyClickListener(target, itemView));
				}
				commentDialog.show();
			}
			
			// The hint is empty for the question and reads "回复  " plus the author's nickname for
			// an answer or a reply.
			if (commentEditText != null) {
				if (target instanceof Question) {
					commentEditText.setHint("");
				} else if (target instanceof Answer) {
					Answer answer = (Answer)target;
					commentEditText.setHint("回复  "+answer.user.nickname);
				} else if (target instanceof AnswerReply) {
					commentEditText.setHint("回复  "+((AnswerReply) target).user.nickname);
				}
			}
			// Runs QuestionDetailsKeyboardTask 100 ms later through the activity's handler.
			handler.postDelayed(new QuestionDetailsKeyboardTask(this), 100);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; btn_cancel arrives here because the dialog's cancel button is
		// registered with this activity.
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_share:
			// The share dialog is built once around an empty ShareInfo and reshown on later taps.
			if (shareDialog == null) {
				ShareInfo shareInfo = new ShareInfo();
				ShareDialogHelper shareDialogHelper = new ShareDialogHelper(QuestionDetailsActivity.this, shareInfo);
				shareDialog = shareDialogHelper.createDialog();
				shareDialog.show();
				setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			} else {
				shareDialog.show();
			}
			break;
		case R.id.btn_cancel:
			if (commentDialog != null) {
				commentDialog.dismiss();
			}
			break;
		case R.id.image:
			// An avatar tap opens the asker's profile by user id, or shows a toast when the
			// question or its user is absent.
			if (question != null && question.user != null) {
				Intent i = new Intent(this, UserDetailsNewActivity.class);
				i.putExtra("id", question.user.id);
				startActivity(i);
			} else{
				UiUtils.showToast(this, "问题的用户不存在.");
			}
			break;
		case R.id.title:
			handleBackPress();
			break;
		case R.id.btn_answer:
		case R.id.btn_answer_2:
			openAnswerWindow();
			
			break;
		case R.id.btn_more_expert:
		    // Broadcasts the expert-tab action and then opens the main screen.
		    sendBroadcast(new Intent("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));
		    startActivity(new Intent(this, MainNewActivity.class));
		    break;
		case R.id.btn_operate:
			sendBroadcast(new Intent("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));
			startActivity(new Intent(this, MainNewActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A share dialog that is still showing is dismissed when the activity stops.
		if (shareDialog != null&&shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}
	
	private void openAnswerWindow() {
		// Does nothing until a question is loaded; the analytics event is recorded before the
		// login check, so logged-out taps are counted too.
		if (question != null) {
			//友盟统计
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("question_id", question.id);
			MobclickAgent.onEvent(this, "event_qa_answer", paramsMap);
			
			String token = AppHelper.getToken();
			if (token == null) {
				Intent intent = new Intent();
				intent.setClass(QuestionDetailsActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				// A null row is passed because a new answer has no existing item view to attach
				// to.
				showCommentWindow(question, null);
			}
		}
	}
	
	/**
     * 回复问题,回复另一个回复
     * @param target
     * @param content
     */
    private void submitComment(Object target, String content, AnswerItemView itemView) {
        String token = AppHelper.getToken();
        // Each branch builds a local object stamped "刚刚" with the current user before posting; a
        // reply to an answer has no replyuser, while a reply to a reply keeps the same answer and
        // names the replied-to author, whose id is sent.
        if (target instanceof Answer) {
            AnswerReply reply = new AnswerReply();
            reply.answer = (Answer)target;
            reply.user = ((MyApplication)getApplication()).getCurrentUser();
            reply.content = content;
            reply.replyuser = null;
            reply.created = "刚刚";
            ApiClient.postAnswerReply(reply.answer.id, token, content, null, new ReplyResponseHandler(reply, itemView));
        } else if (target instanceof Question) {
            Answer answer = new Answer();
            answer.content = content;
            answer.created = "刚刚";
            answer.question = question;
            answer.user = ((MyApplication)getApplication()).getCurrentUser();
            // The local answer goes to the submit handler together with this activity.
            ApiClient.postAnswer(((Question)target).id, token, content, new AnswerSubmitResponseHandler(this, answer));
        } else if (target instanceof AnswerReply) {
            AnswerReply reply = new AnswerReply();
            reply.answer = ((AnswerReply)target).answer;
            reply.user =  ((MyApplication)getApplication()).getCurrentUser();
            reply.content = content;
            reply.replyuser = ((AnswerReply)target).user;
            reply.created = "刚刚";
            ApiClient.postAnswerReply(reply.answer.id, token, content, reply.replyuser.id, new ReplyResponseHandler(reply, itemView));
        }
    }
    
    /**
	 * 初始化动画
	 */
	private void initAnimations() {
		if (showDownAnim == null) {
			showDownAnim = AnimationUtils.loadAnimation(this, R.anim.view_show_down_anim);
		}
		if (hideDownAnim == null) {
			hideDownAnim = AnimationUtils.loadAnimation(this, R.anim.view_hide_down_anim);
		}
		if (showUpAnim == null) {
			showUpAnim = AnimationUtils.loadAnimation(this, R.anim.view_show_up_anim);
		}
		if (hideUpAnim == null) {
			hideUpAnim = AnimationUtils.loadAnimation(this, R.anim.view_hide_up_anim);
		}
	}
    /**
	 * 回复问题，回复jsonresponsehandler
	 */
    private class ReplyResponseHandler extends JsonResponseHandler {

    	/**
    	 * Holds the locally built reply until the server returns its id, and the row that will
    	 * show it.
    	 */
    	private AnswerReply reply;
    	private AnswerItemView itemView;
    	
    	public ReplyResponseHandler(AnswerReply reply, AnswerItemView itemView) {
    		this.reply = reply;
    		this.itemView = itemView;
    	}
    	
		@Override
		public void onFinish() {
			// Runs after either outcome and clears the refresh indicators and the loading overlay.
			stopRefreshing();
			dismissLoading();
		}

		@Override
		public void onStart() {
            // Disables the done button while the request is in flight, so repeat taps cannot post
            // twice; onSuccess and onFailure enable it again.
            if (doneButton != null) {
                doneButton.setEnabled(false);
            }
			showLoading("数据提交中...");
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
			try {
				// A code of 0 means success; any other code shows the server's message when one is
				// present.
				int code = data.getInt("code");
				if (code == 0) {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					if (reply.answer != null) {
						paramsMap.put("question_id_answer_id", "questionID : " + question.id + "  answerID : " + reply.answer.id);
					}
					MobclickAgent.onEvent(QuestionDetailsActivity.this, "event_qa_answer_reply_success", paramsMap);
					
					// On success the server's id is stored into the reply, the row adds it, and
					// the input is cleared and the dialog closed; a missing data or id field
					// throws into the catch below.
					data = data.getJSONObject("data");
					if (data != null) {
						String rid = data.getString("id");
						reply.id = rid;
						if (itemView != null) {
							itemView.addOneReply(reply, true);
						}
						commentEditText.setText("");
						if (commentDialog != null) {
							commentDialog.dismiss();
						}
					}
				} else {
					if (data.has("message")) {
						UiUtils.showToast(QuestionDetailsActivity.this, data.getString("message"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            // Re-enabled after success, after an error code and after a parse exception alike.
            if (doneButton != null) {
                doneButton.setEnabled(true);
            }
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String errorResponse,
				JSONObject errorResponseJson, JSONArray errorResponseJsonArray) {
			// Transport failure: indicators and overlay are cleared, the button is re-enabled and
			// a failure toast is shown.
			stopRefreshing();
            if (doneButton != null) {
                doneButton.setEnabled(true);
            }
			dismissLoading();
			UiUtils.showToast(QuestionDetailsActivity.this, "回复失败！");
		}
    }
    
    /**
	 * 提交回复事件监听
	 */
	private class ReplyClickListener implements View.OnClickListener {

    	private Object target;
    	private AnswerItemView itemView;
    	
    	public ReplyClickListener(Object target, AnswerItemView itemView) {
    		this.target = target;
    		this.itemView = itemView;
    	}
		
		@Override
		public void onClick(View v) {
			// The token is read again at submit time; without one the login screen opens and the
			// typed text stays in the field.
			String token = AppHelper.getToken();
			if (token == null) {
				Intent intent = new Intent();
				intent.setClass(QuestionDetailsActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
                submitComment(target, commentEditText.getText().toString(), itemView);
			}
		}
		
	}

	/**
	 * Scrolls the pull view back to its top.
	 */
	@Override
	protected void onBackConfirmed() {
		if (mainView != null) {
			mainView.smoothScrollTo(0, 0);
		}
	}

	@Override
	public void onBackPressed() {
		// When this is the task's only activity, back opens the main screen and finishes this one
		// instead of leaving the app.
		if (isTaskRoot()) {
			Intent i = new Intent(this, MainNewActivity.class);
			startActivity(i);
			finish();
		} else {
			super.onBackPressed();
		}
	}
	
	
}
