/*
 * Renders one answer to a question as a list row: the author's avatar, name and time, the answer
 * text, a like count, a reply thread and, for teacher answers, an appointment button. The
 * constructor stores the answer, inflates the layout and binds it through setModel. setModel also
 * fetches the reply list from the server and passes each reply to addOneReply, which keeps the
 * model's replys list, the reply rows and the comment counter in step. Comment and reply taps hand
 * the answer or reply to QuestionDetailsActivity when it hosts the view. Booking runs as a chain:
 * loadUserDetails fetches the author and checks the logged-in user, then makeAppoint fetches the
 * last order and opens the appointment form.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentFormActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.QuestionDetailsActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.Answer;
import com.seltevo.yixinli.model.AnswerReply;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerItemView  extends RelativeLayout {

	/**
	 * The answer on display; setModel replaces it, every click handler reads it, and addOneReply
	 * appends fetched replies to its replys list.
	 */
	Answer model;
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private TextView commentCountView;
	private LinearLayout commentButton = null;

	LinearLayout goodButton = null;
	TextView goodCountView = null;
	
	/**
	 * Holds one TextView per reply, in the same order as model.replys.
	 */
	LinearLayout replyLayout = null;
	
	/**
	 * Visible only for teacher answers, and disabled while a booking request is running.
	 */
	View appointButton = null;
	private TextView introView = null;

	/**
	 * Created in initViews and reused by addOneReply for each reply row, so addOneReply needs
	 * initViews to have run first.
	 */
	private LayoutInflater inflater = null;
	
	/**
	 * The answer must be non-null, because initViews ends in setModel, which reads its fields
	 * straight away.
	 */
	public AnswerItemView(Context context, Answer model) {
		super(context);

		this.model = model;

		initViews();
	}

	/**
	 * Each reply row carries its AnswerReply as its tag, and a tap opens the comment window to
	 * reply to that reply; outside QuestionDetailsActivity the tap does nothing.
	 */
	private View.OnClickListener replyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if(v.getTag() instanceof AnswerReply ){
				if (getContext() instanceof QuestionDetailsActivity) {
					((QuestionDetailsActivity) (getContext())).showCommentWindow(v.getTag(), AnswerItemView.this);
				}
			}
		}
	};
	
	
	private View.OnClickListener goodClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String token = AppHelper.getToken();
			// Without a token the user is sent to the login screen instead of the like being
			// posted.
			if ( token != null) {
				YixinliApi.getInstance().likeQuestionAnswer(model.id, token, new JsonResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							int errorCode = response.getInt("code");
							if( errorCode == 0){
								// The count is raised on the device rather than reloaded from the
								// server, so 4 likes show as 5 and the button stays selected.
								model.votenum= model.votenum+1;
								goodCountView.setText(""+model.votenum);
								goodButton.setSelected(true);
							}else{
								// A non-zero code shows the server's message, if there is one, and
								// leaves the count unchanged.
								if( response.has( "message") ){
									UiUtils.showToast((Activity)getContext(), response.getString("message"));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String responseString,
							JSONObject errorResponse, JSONArray errorResponseArray) {
						UiUtils.showToast((Activity)getContext(), "点赞失败！");
					}
				});
			} else {
				if (getContext() != null) {
					Intent intent = new Intent(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
			}
		}
	};
	
	/**
	 * Tapping the avatar opens the author's profile by user id, or shows a toast when the answer
	 * has no user.
	 */
	private OnClickListener userClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (model.user != null) {
				Intent intent = new Intent(getContext(),
						UserDetailsNewActivity.class);
				intent.putExtra("id", model.user.id);
				getContext().startActivity(intent);
			} else {
				UiUtils.showToast(((Activity) getContext()), "回答的用户不存在.");
			}
		}
	};
	

	
	/**
	 * Inflates item_answer into this view, looks up the child views and wires their listeners,
	 * then binds the model; setModel must come last because it writes into the views found here.
	 */
	private void initViews(){
		if (inflater == null) {
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		inflater.inflate(R.layout.item_answer, this, true);
		
		avatarView = (ImageView) findViewById(R.id.image);
		avatarView.setOnClickListener(userClickListener);
		
		nameView = (TextView) findViewById(R.id.name);
		timeView = (TextView) findViewById(R.id.time);
		
		contentView = (TextView) findViewById(R.id.content);
		
		commentButton = (LinearLayout) findViewById(R.id.btn_comment);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		
		goodButton = (LinearLayout) findViewById(R.id.btn_good);
		goodButton.setOnClickListener(goodClickListener);
		goodCountView = (TextView) findViewById(R.id.good_count);
		
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		
		introView = (TextView) findViewById(R.id.intro);
		
		appointButton = findViewById(R.id.btn_make_appoint);
		final String token = AppHelper.getToken();
		appointButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(token != null){
					if (model != null && model.user != null) {
						String id = model.user.id;
						// The entrance string "question" travels on to the appointment event and
						// to the form's extras.
						loadUserDetails((Activity)getContext(), id, "question");
					}

				} else {
					Intent intent = new Intent(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
			}
		});
		
		// The comment button passes the answer itself, not a reply, so the comment window replies
		// to the answer.
		commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(getContext() instanceof QuestionDetailsActivity){
					((QuestionDetailsActivity)(getContext())).showCommentWindow( model, AnswerItemView.this);
				}
				
			}
		});
		
		setModel(model);
		
	}
	
	public Answer getModel() {
		return model;
	}

	/**
	 * Binds the answer's fields into the views, then starts an asynchronous fetch of its replies.
	 * The avatar loads only when it has an http URL, so otherwise the previous image stays. A
	 * teacher flag of 1 shows the appointment button and colours the name.
	 */
	public void setModel(Answer model) {
		this.model = model;
		
		User user = model.user;
		
		if(contentView != null){
			contentView.setText(model.content);
		}
		
		if (avatarView != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (user != null && StringUtils.isHttpUrl(user.avatar)) {
				imageLoader.displayImage(user.avatar, avatarView);

			}
		}

		if(nameView != null && user != null){
			nameView.setText( user.nickname);
		}
		
		// answers by a teacher offer an appointment button
		if (model.teacher == 1) {
			appointButton.setVisibility(View.VISIBLE);
			nameView.setTextColor(getResources().getColor(R.color.font_color_5_new));
		} else {
			appointButton.setVisibility(View.GONE);
			nameView.setTextColor(getResources().getColor(R.color.font_color_1));
		}

		if(timeView != null){
			timeView.setText( model.created);
		}
		if(commentCountView!=null){
			// Shows "0" until the reply fetch returns; addOneReply then raises it as each reply is
			// added.
			commentCountView.setText("0");
		}
		
		// Only ever sets the selected state; it is never cleared here.
		if(goodButton != null && model.is_like==1){
			goodButton.setSelected(true);
		}
		
		if(goodCountView != null){
			goodCountView.setText(model.votenum+"");
		}
		
		//get reply list
		YixinliApi.getInstance().getAnswerReplyList(model.id, new JsonResponseHandler(){
			@Override
			public void onStart() {
			}
			@Override
			public void onFinish() {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					int errorCode = response.getInt("code");
					if( errorCode == 0){
						JSONArray dataArray = response.getJSONArray("data");
						if(dataArray != null){
							
							int count = dataArray.length();
							if(count>0 ){
								AnswerReply item =null;
								for(int i=0; i<count; i++){
									// Each element is parsed with fastjson and linked back to the
									// current answer; insertTop false keeps the server's order.
									item = JSON.parseObject(dataArray.getString(i), AnswerReply.class);
									item.answer = getModel();
									addOneReply(item,false);
								}
								
  								// An empty array hides the reply section, and any replies make it
  								// visible.
  								replyLayout.setVisibility(View.VISIBLE);
							}else{
								replyLayout.setVisibility( View.GONE);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String responseString,
					JSONObject errorResponse, JSONArray errorResponseArray) {
				
				// On a network failure only a toast appears, and the reply section is left as it
				// was.
				UiUtils.showToast((Activity) getContext(), getResources().getString(R.string.network_error));
				
			}
		});
		
		
		// Stores the answer as the view's tag as well.
		setTag(model);
	}
	
	
	/**
	 * Adds one reply to the model's list and to the layout, at the top when insertTop is true and
	 * at the end otherwise, so the two stay in the same order; a null reply is ignored. The
	 * counter shows the list size, for example "42", and from 100 replies on it shows "99+".
	 */
	public void addOneReply(AnswerReply item, boolean insertTop){

		if(item != null  ){
			
			if ( insertTop) {
				model.replys.add( 0,item);
			} else {
				model.replys.add(item);
			}
			
			TextView reply = (TextView)inflater.inflate(R.layout.item_answer_replay, null);
			
			reply.setTag(item);
			reply.setOnClickListener(replyClickListener);
			
			// There are two formats: "name: content" when the reply is not aimed at a user, and
			// "name 回复 target: content" when it is. With no author, the layout's own text stays.
			if( item.user != null && item.replyuser==null){
				reply.setText( Html.fromHtml("<font color=#336699>"+htmlText(item.user.nickname)+":</font><font color=#333333>  "+htmlText(item.content)+"</font>"));
			}
			
			if( item.user != null && item.replyuser!=null){
				reply.setText( Html.fromHtml("<font color=#336699>"+htmlText(item.user.nickname)+"</font><font color=#333333>  回复  </font><font color=#336699>"+htmlText(item.replyuser.nickname)+":</font><font color=#333333>"+htmlText(item.content)+"</font>"));
			}
			
			
			// The section may be hidden after an empty fetch, so adding a reply shows it again.
			if(replyLayout.getVisibility() != View.VISIBLE){
				replyLayout.setVisibility(View.VISIBLE);
			}
			
			if(commentCountView != null ){
				if( model.replys.size() < 100  ){
					commentCountView.setText(""+model.replys.size());
				}else{
					commentCountView.setText("99+");
				}
			}
			
			if ( insertTop) {
				replyLayout.addView(reply,0);
			} else {
				replyLayout.addView(reply);
			}
			
		}
		
	}
	
	
	/**
	 * String.valueOf turns null into the text "null". Escaping makes characters like < and & in
	 * names or content show literally instead of being read as markup by Html.fromHtml.
	 */
	private static String htmlText(String text) {
		return TextUtils.htmlEncode(String.valueOf(text));
	}

	/**
	 * Fetches the answer's author and keeps the appointment button disabled until the request
	 * finishes. A non-teacher logged-in user gets an appointment event recorded and moves on to
	 * makeAppoint, while a logged-in teacher gets a toast instead.
	 */
	private void loadUserDetails(final Activity activity, String id, final String entrance) {
		YixinliApi.getInstance().getUserDetails(id, null, new JsonResponseHandler() {
			@Override
			public void onStart() {
				appointButton.setEnabled(false);
			}

			@Override
			public void onFinish() {
				appointButton.setEnabled(true);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				try {
					int errorCode = response.getInt("code");
					User user = null;

					// The author is parsed only when the code is 0 and a data object is present;
					// otherwise nothing happens.
					if (errorCode == 0 && response.has("data")) {
						JSONObject jsonObject =  response.getJSONObject("data");
						if ( jsonObject != null) {
							user = JSON.parseObject(jsonObject.toString(), User.class);
						}
					}

					if (user != null) {
						User loginUser = AppHelper.getUser();
						// Nothing happens without a logged-in user. Teachers cannot book, so they get
						// a toast instead.
						if (loginUser == null) {
							return;
						}
						if (loginUser.is_teacher != 1) {
							AppointmentEvents.makeAppointEvent(activity, loginUser.id, entrance);
							makeAppoint(activity, user, entrance);
						} else {
							UiUtils.showToast(activity, AnswerItemView.this.getContext().getString(R.string.not_support_teacher_appoint_tips));
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, JSONObject errorResponse, JSONArray errorResponseArray) {
				// Re-enables the button here as well as in onFinish.
				appointButton.setEnabled(true);
				UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
			}
		});
	}

	/**
	 * Runs only when the author has a teacher record and a user is logged in. It fetches that
	 * user's last appointment, then opens the form with the counselor, the author and the
	 * entrance. The form opens even when the code is non-zero, after the message is toasted; only
	 * a JSONException stops it.
	 */
	private void makeAppoint(final Activity activity, final User user, final String entrance) {
		if (user != null) {
			final User loginUser = AppHelper.getUser();
			if (user.teacher != null && loginUser != null) {
				com.umeng.a.f.onEvent(activity, "event_counselor_appointment");
				final String token = AppHelper.getToken();
				YixinliApi.getInstance().getUserLastAppoint(loginUser.id, token, new JsonResponseHandler() {
					// Each request's handler keeps its own dialog, created in onStart and
					// dismissed in onFinish or onFailure.
					private android.app.Dialog loadingDialog = null;

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							int errorCode = response.getInt("code");
							String errorMessage = null;
							if (response.has("message")) {
								errorMessage = response.getString("message");
							}

							ConsultOrder lastOrder = null;
							if (errorCode == 0) {
								// Missing data gives null here, so the form opens without a
								// lastAppointment extra.
								String data = response.optString("data", null);
								if (data != null) {
									lastOrder = JSON.parseObject(data, ConsultOrder.class);
								} else {
									if (errorMessage != null) {
										UiUtils.showToast(activity, errorMessage);
									}
								}
							} else {
								if (errorMessage != null) {
									UiUtils.showToast(activity, errorMessage);
								}
							}
							Intent intent = new Intent();
							intent.setClass(activity, AppointmentFormActivity.class);
							intent.putExtra("counselor", user.teacher);
							intent.putExtra("user", user);
							intent.putExtra("entrance", entrance);
							if (lastOrder != null) {
								intent.putExtra("lastAppointment", lastOrder);
							}
							activity.startActivity(intent);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {
						appointButton.setEnabled(true);
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}

					@Override
					public void onStart() {
						appointButton.setEnabled(false);
						loadingDialog = UiUtils.showLoadingSecond(activity, null);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, JSONObject errorResponse, JSONArray errorResponseArray) {
						appointButton.setEnabled(true);
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
					}
				});
			}
		}
	}
	
}
