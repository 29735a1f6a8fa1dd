/*
 * First step of booking a counselor: collects the client's name, gender, age, marital status,
 * consultation way and question into a BookingForm, then passes it on to
 * CounselorAppointmentSecondActivity. onCreate fills the token and target user id before building
 * views; each picker dialog is built on first use and reused afterwards, and each handler that
 * changes a field re-runs isFormComplete to enable or disable the next button. When an earlier
 * ConsultOrder is supplied, one button copies its values into the form. A static field points at
 * the live activity from onCreate until onDestroy.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vendor.util.common.lang.StringHelper;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.BookingForm;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.UserProfile;
import com.seltevo.yixinli.model.WayType;
import com.seltevo.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CounselorAppointmentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null when no instance is alive.
	 */
	public static CounselorAppointmentActivity instance = null;

	private View backButton = null;
	private TextView titleText = null;
	private ImageView counselorAvatar = null;
	private TextView counselorName = null;
	private TextView addressText = null;
	private TextView chenghaoText = null;
	private View completeLastButton = null;
	private View clientNameLayout = null;
	private TextView clientNameText = null;
	private View ageLayout = null;
	TextView ageText = null;

	private View sexLayout = null;
	TextView sexText = null;
	private View marryLayout = null;
	TextView marryText = null;
	private LinearLayout typeLayout = null;
	private TextView questionText = null;
	View nextButton = null;

	private Teacher counselor = null;
	private User user = null;

	Dialog sexDialog = null;

	private Dialog nameDialog = null;
	private EditText nameEditText = null;
	Dialog ageDialog = null;
	Dialog marryDialog = null;

	/**
	 * The form every dialog and button writes into; it is sent whole as the "request" extra.
	 */
	BookingForm request = new BookingForm();
	/**
	 * Optional earlier order; when present the complete-last button is shown and copies its
	 * fields.
	 */
	private ConsultOrder lastAppointment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_counselor_appointment);
		instance = this;

		String token = AppHelper.getToken();
		request.token = token;

		Bundle extras = this.getIntent().getExtras();
		if(extras != null) {
			this.counselor = (Teacher) extras.getSerializable("counselor");
			this.lastAppointment = (ConsultOrder) extras.getSerializable("lastAppointment");
			this.user = (User) extras.getSerializable("user");

			if(user != null) {
				// isFormComplete requires to_user_id, and this is its only source, so without a
				// user extra the next button can never be enabled.
				request.to_user_id = this.user.id;
			}
		}

		this.initViews();
		// Runs after initViews, but the labels are only read when the marital dialog opens or the
		// last order is copied, both later.
		this.initMaritalOptions();
	}

	private void initMaritalOptions() {
		maritalOptions.add("保密");
		maritalOptions.add("已婚");
		maritalOptions.add("未婚");
		maritalOptions.add("离婚");

	}

	/**
	 * An option's index is what request.marital stores, so picking the second label stores "1".
	 */
	final List<String> maritalOptions = new ArrayList<String>();

	private void initViews() {
		this.backButton = this.findViewById(R.id.btn_back);

		this.titleText = (TextView) this.findViewById(R.id.title_text);
		this.titleText.setText("预约咨询师 （1/2）");

		this.counselorAvatar = (ImageView) this.findViewById(R.id.counselor_avatar);
		this.counselorName = (TextView) this.findViewById(R.id.counselor_name);
		this.addressText = (TextView) this.findViewById(R.id.address);
		this.chenghaoText = (TextView) this.findViewById(R.id.chenghao);
		this.completeLastButton = this.findViewById(R.id.btn_complete_last);
		if(this.lastAppointment != null) {
			this.completeLastButton.setVisibility(View.VISIBLE);
		} else {
			this.completeLastButton.setVisibility(View.GONE);
		}

		this.clientNameLayout = this.findViewById(R.id.client_name_ll);
		this.clientNameText = (TextView) this.findViewById(R.id.client_name);

		this.ageLayout = this.findViewById(R.id.age_ll);
		this.ageText = (TextView) this.findViewById(R.id.age);

		this.sexLayout = this.findViewById(R.id.sex_ll);
		this.sexText = (TextView) this.findViewById(R.id.sex);

		this.marryLayout = this.findViewById(R.id.marry_ll);
		this.marryText = (TextView) this.findViewById(R.id.marry);

		this.typeLayout = (LinearLayout) this.findViewById(R.id.type_layout);

		if(this.user != null) {
			this.counselorName.setText(this.user.nickname);

			UserProfile base = this.user.base;
			if(base != null) {
				this.addressText.setText(base.city);
			}
		}

		if(this.counselor != null) {
			ImageLoader.getInstance().displayImage(counselor.cover, counselorAvatar);

			if(counselor.chenghao != null) {
				this.chenghaoText.setText(this.counselor.chenghao.name);
			}

			List<WayType> wayTypes = this.counselor.way_type_set;
			if(wayTypes != null && wayTypes.size() > 0) {
				for(int i=0; i < wayTypes.size(); i++) {
					WayType wayType = wayTypes.get(i);
					WayTypeView view = new WayTypeView(this, wayType);
					this.typeLayout.addView(view);
					this.wayTypeViews.add(view);
					// The first way option is clicked in code so one is selected from the start,
					// through the same listener a user tap would trigger.
					if(i == 0) {
						view.performClick();
					}
				}
			}
		}

		this.questionText = (TextView) this.findViewById(R.id.question);

		this.nextButton = this.findViewById(R.id.btn_next);
		// Starts disabled; only the handlers that call isFormComplete turn it on.
		this.nextButton.setEnabled(false);

		this.backButton.setOnClickListener(this);
		this.completeLastButton.setOnClickListener(this);

		this.clientNameLayout.setOnClickListener(this);
		this.ageLayout.setOnClickListener(this);
		this.sexLayout.setOnClickListener(this);
		this.marryLayout.setOnClickListener(this);

		this.nextButton.setOnClickListener(this);
		this.questionText.setOnClickListener(this);
	}

	/**
	 * Shared by both gender options: the male view stores 1 and the female view 2, while 0 means
	 * unchosen, as isFormComplete checks.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == R.id.male_tv){//男
				request.gender = 1;
				sexText.setText("男");
			}else if(v.getId() == R.id.female_tv){//女
				request.gender = 2;
				sexText.setText("女");
			}

			if(!isFormComplete()) {
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}

			sexDialog.dismiss();
		}
	};

	private void showSexDialog() {
		if (sexDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_choose_sex, null);
			TextView maleTextView = (TextView) view.findViewById(R.id.male_tv);
			TextView femaleTextView = (TextView) view.findViewById(R.id.female_tv);
			maleTextView.setOnClickListener(clickListener);
			femaleTextView.setOnClickListener(clickListener);

			sexDialog = new Dialog(CounselorAppointmentActivity.this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			sexDialog.setContentView(view);
			sexDialog.show();

			Window window = sexDialog.getWindow();
			// Styled once at creation to slide from the bottom; later calls just show the same
			// dialog.
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			sexDialog.show();
		}
	}

	private void showNameDialog() {
		if(nameDialog == null) {

			nameDialog = new Dialog(CounselorAppointmentActivity.this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			View view = getLayoutInflater().inflate(R.layout.dialog_name, null);
			ImageView cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) view.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);
			nameEditText = (EditText) view.findViewById(R.id.name_et);

			nameDialog.setContentView(view);
			nameDialog.show();

			Window window = nameDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			nameDialog.show();
		}

		// After 100 ms a one-shot timer toggles the soft keyboard for the name field, then cancels
		// itself so its thread ends; it runs on the timer thread, not the UI thread.
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) nameEditText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				if(imm == null) {
					imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				}

				if(imm != null) {
					imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
				}
				t.cancel();
			}
		}, 100);
	}

	private void showAgeDialog() {
		if(ageDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_choose_age, null);
			ListView ageListView = (ListView) view.findViewById(R.id.age_list);
			final List<String> ageOptions = new ArrayList<String>();

			// Options are the strings "1" to "149"; selection 17 scrolls to "18" when the dialog
			// is first built.
			for(int i=1; i<150; i++) {
				ageOptions.add("" + i);
			}
			ageListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_age, ageOptions));
			ageListView.setSelection(17);//首次显示默认第18个年龄段
			ageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ageText.setText(ageOptions.get(position));
					// Stores the label text, so the age is the chosen number as a string.
					request.age = "" + ageOptions.get(position);
					ageDialog.dismiss();

					if(!isFormComplete()) {
						nextButton.setEnabled(false);
					} else {
						nextButton.setEnabled(true);
					}
				}
			});


			ageDialog = new Dialog(CounselorAppointmentActivity.this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			ageDialog.setContentView(view);

			ageDialog.show();
			Window window = ageDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			ageDialog.show();
		}
	}

	private void showMarryDialog() {
		if(marryDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_choose_marry, null);
			ListView marryListView = (ListView) view.findViewById(R.id.marry_list);

			marryListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_age, maritalOptions));
			marryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					marryText.setText(maritalOptions.get(position));
					// Stores the position, not the label, as the marital value.
					request.marital = "" + position;
					marryDialog.dismiss();

					if(!isFormComplete()) {
						nextButton.setEnabled(false);
					} else {
						nextButton.setEnabled(true);
					}
				}
			});


			marryDialog = new Dialog(CounselorAppointmentActivity.this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			marryDialog.setContentView(view);

			marryDialog.show();
			Window window = marryDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			marryDialog.show();
		}
	}

	private Dialog questionDialog = null;
	private EditText questionEditText = null;

	private void showQuestionDialog() {
		if(questionDialog == null) {
			questionDialog = new Dialog(CounselorAppointmentActivity.this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			View view = getLayoutInflater().inflate(R.layout.dialog_question, null);
			ImageView cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) view.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);
			questionEditText = (EditText) view.findViewById(R.id.question_et);
			questionEditText.setText(questionText.getText());

			questionDialog.setContentView(view);
			questionDialog.show();

			Window window = questionDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			questionDialog.show();
		}

		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) questionEditText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				if(imm == null) {
					imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				}
				if (imm != null) {
					imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
				}
				t.cancel();
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.onBackPressed();
			break;
		case R.id.btn_cancel:
			// btn_cancel and btn_done come from both the name and question dialog layouts, so the
			// handlers check which dialog is showing.
			if(nameDialog != null && nameDialog.isShowing()) {
				nameDialog.dismiss();
			}
			if(questionDialog != null && questionDialog.isShowing()) {
				questionDialog.dismiss();
			}
			break;
		case R.id.btn_complete_last:
			if(this.lastAppointment != null) {
				this.clientNameText.setText(this.lastAppointment.name);//当填写上次预约资料时，将上次预约服务的用户真实姓名赋值 给name属性。
				request.name = this.lastAppointment.name;
				// Gender is copied as stored; only 1 and 2 update the label, so any other value
				// leaves it as it was.
				request.gender = this.lastAppointment.gender;

				if(this.lastAppointment.gender == 2){
					this.sexText.setText("女");
				} else if(this.lastAppointment.gender == 1){
					this.sexText.setText("男");
				}

				this.ageText.setText(this.lastAppointment.age+"");//当填写上次预约资料时，将上次预约服务的用户 年龄 赋值给age属性。
				request.age = this.lastAppointment.age+"";

				// marital is used as an index into the four labels, so only 0 to 3 can be shown.
				this.marryText.setText(maritalOptions.get(this.lastAppointment.marital));
				request.marital = this.lastAppointment.marital+"";

				// Finds the way option whose value equals the stored way_type and clicks it; no
				// match keeps the current selection.
				if(this.lastAppointment.way_type != null) {
					for(WayTypeView typeView : this.wayTypeViews) {
						if(this.lastAppointment.way_type.equals(typeView.wayType.value)) {
							typeView.performClick();
							break;
						}
					}
				}

				request.content = this.lastAppointment.content;
				this.questionText.setText(this.lastAppointment.content);

				if(!isFormComplete()) {
					nextButton.setEnabled(false);
				} else {
					nextButton.setEnabled(true);
				}
			}
			break;
		case R.id.client_name_ll:
			this.showNameDialog();
			break;
		case R.id.sex_ll:
			this.showSexDialog();
			break;
		case R.id.age_ll:
			this.showAgeDialog();
			break;
		case R.id.marry_ll:
			this.showMarryDialog();
			break;
		case R.id.question:
			this.showQuestionDialog();
			break;
		case R.id.btn_next:
			// Blocks a non-empty question shorter than 60 characters, e.g. one of 59; then a
			// missing token shows the login prompt instead of moving on.
			if(!StringHelper.isEmpty(request.content) && request.content.length() < 60) {
				UiUtils.showToast(this, "问题描述最少60字。");
				return;
			}
			if(StringHelper.isEmpty(request.token)) {
				UiUtils.showToast(this, "请先登录。");
				return;
			}
			Intent nextIntent = new Intent(this, CounselorAppointmentSecondActivity.class);
			nextIntent.putExtra("request", request);
			this.startActivity(nextIntent);
			break;
		case R.id.btn_done:
			if(nameDialog != null && nameDialog.isShowing()) {
				String name = this.nameEditText.getText().toString();
				this.clientNameText.setText(name);
				request.name = name;

				if(!isFormComplete()) {
					nextButton.setEnabled(false);
				} else {
					nextButton.setEnabled(true);
				}

				// Cleared after saving so a reopened name dialog starts empty, while the question
				// dialog keeps its text.
				this.nameEditText.setText("");
				nameDialog.dismiss();
			}
			if(questionDialog != null && questionDialog.isShowing()) {
				String question = this.questionEditText.getText().toString();
				this.questionText.setText(question);
				request.content = question;

				if(!isFormComplete()) {
					nextButton.setEnabled(false);
				} else {
					nextButton.setEnabled(true);
				}

				questionDialog.dismiss();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * True only when name, age, marital, content, to_user_id and token are all non-empty per
	 * StringHelper.isEmpty, gender is non-zero and way_type is non-null.
	 */
	final boolean isFormComplete() {
		return request==null?false:
			   !StringHelper.isEmpty(this.request.name) &&
			   this.request.gender != 0 &&
			   !StringHelper.isEmpty(this.request.age) &&
			   !StringHelper.isEmpty(this.request.marital) &&
			   this.request.way_type != null &&
			   !StringHelper.isEmpty(this.request.content) &&
			   !StringHelper.isEmpty(this.request.to_user_id) &&
			   !StringHelper.isEmpty(this.request.token);
	}

	/**
	 * Kept in creation order so the copy-last handler can find the view for a stored way_type.
	 */
	List<WayTypeView> wayTypeViews = new ArrayList<WayTypeView>();

	/**
	 * One selectable consultation way: inflates counsel_way_view into itself, shows the way's name
	 * and hands clicks to CounselorAppointmentWayTypeClickListener with itself, the activity and
	 * its WayType.
	 */
	class WayTypeView extends LinearLayout {

		WayType wayType;

		public WayTypeView(Context context, WayType wayType) {
			super(context);
			this.wayType = wayType;
			LayoutInflater mInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mInflater.inflate(R.layout.counsel_way_view, this, true);

			TextView textViewMsg = (TextView) findViewById(R.id.way_type_view);
			textViewMsg.setText(wayType.name);

			this.setOnClickListener(new CounselorAppointmentWayTypeClickListener(this, CounselorAppointmentActivity.this, wayType));

		}

	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the static field no longer points at this finished
		// activity.
		instance = null;
		super.onDestroy();
	}

}
