/*
 * Lets the user rate a finished consultation as good, middling or bad, write a comment and
 * optionally post anonymously. The order is taken from a serialized Intent extra, or fetched by id
 * when only an id is given and a token exists, and then shown in the header. The three grade
 * buttons act as one exclusive choice through their selected state, and submitEvaluation turns the
 * choices into request values.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.ToastUtil;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.app.utils.StringUtils;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

	private ImageView avatarView = null;
	private TextView nameText = null;
	private TextView methodText = null;
	private TextView countText = null;
	private TextView priceText = null;
	private View goodButton = null;
	private View midButton = null;
	private View badButton = null;
	private EditText contentEdit = null;
	private View anonymousButton = null;
	private View submitButton = null;

	/**
	 * Set from the Intent, or later by the load handler; when it is null, submitEvaluation does
	 * nothing.
	 */
	ConsultOrder appointment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		
		Intent intent = getIntent();
		appointment = (ConsultOrder)intent.getSerializableExtra("appointment");
		
		initViews();
		// The id fallback runs only when no serialized order was passed, and nothing loads if the
		// id is also missing.
		if (appointment != null) {
			showAppointment();
		} else {
			String appointmentId = intent.getStringExtra("appointmentId");
			if (appointmentId != null) {
				loadAppointmentDetails(appointmentId);
			}
		}
	}
	
	private void loadAppointmentDetails(String appointmentId) {
		String token = AppHelper.getToken();
		// Without a token, no request is sent and the header stays empty.
		if (token != null) {
			ApiClient.getMyAppointmentDetails(token, appointmentId, new EvaluateLoadResponseHandler(this));
		}
	}
	
	private void initViews() {
		
		avatarView = (ImageView)findViewById(R.id.avatar);
		nameText = (TextView)findViewById(R.id.name);		
		methodText = (TextView)findViewById(R.id.method_name);
		countText = (TextView)findViewById(R.id.count);
		priceText = (TextView)findViewById(R.id.price);
		
		goodButton = findViewById(R.id.btn_good);
		midButton = findViewById(R.id.btn_mid);
		badButton = findViewById(R.id.btn_bad);
		contentEdit = (EditText)findViewById(R.id.evaluate_content);
		anonymousButton = findViewById(R.id.btn_anonymous);
		submitButton = findViewById(R.id.btn_ok);
		
		goodButton.setOnClickListener(this);
		midButton.setOnClickListener(this);
		badButton.setOnClickListener(this);
		anonymousButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * The avatar loads only when the field is an http URL. A way_type outside the three known
	 * values leaves the method label at its layout text. zx_num is joined with "" so setText gets
	 * a String and not an int, which it would treat as a resource id.
	 */
	final void showAppointment() {
		if (appointment != null) {
			User counselor = appointment.to_user;
			if (counselor != null) {
				if (avatarView != null && counselor != null) {
					String avatar = counselor.avatar;
					if (StringUtils.isHttpUrl(avatar)) {
						ImageLoader.getInstance().displayImage(avatar, avatarView);
					}
				}
				
				if (nameText != null) {
					nameText.setText(counselor.nickname);
				}
			}
			
			if ("yuyinjiage".equals(appointment.way_type)) {
				methodText.setText("语音咨询");
			} else if ("shipinjiage".equals(appointment.way_type)) {
				methodText.setText("视频咨询");
			} else if ("mianjiage".equals(appointment.way_type)) {
				methodText.setText("面对面咨询");
			}
			countText.setText(appointment.zx_num + "");
			priceText.setText(appointment.total_price);
			
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch (viewId) {
		// Selecting one grade clears the other two, so at most one is ever selected.
		case R.id.btn_good:
			goodButton.setSelected(true);
			midButton.setSelected(false);
			badButton.setSelected(false);
			break;
		case R.id.btn_mid:
			goodButton.setSelected(false);
			midButton.setSelected(true);
			badButton.setSelected(false);
			break;
		case R.id.btn_bad:
			goodButton.setSelected(false);
			midButton.setSelected(false);
			badButton.setSelected(true);
			break;
		case R.id.btn_anonymous:
			// The anonymous button toggles on each tap, and its selected state is read again at
			// submit time.
			boolean selected = anonymousButton.isSelected();
			anonymousButton.setSelected(!selected);
			break;
		case R.id.btn_ok:
			submitEvaluation();
			break;
		}
	}
	
	/**
	 * Grades are mapped as good 1, middling 0 and bad -1. If none is selected, a toast asks for a
	 * rating; an empty comment gets its own toast, and both checks return before anything is sent.
	 */
	private void submitEvaluation() {
		int grade = 0;
		if (goodButton.isSelected()) {
			grade = 1;
		} else if (midButton.isSelected()) {
			grade = 0;
		} else if (badButton.isSelected()) {
			grade = -1;
		} else {
			ToastUtil.showToast(this, "请选择评价。");
			return;
		}
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(this, "请填写评价内容。");
			return;
		}
		if (appointment == null) {
			return;
		}
		// 1 marks the comment as anonymous and 0 as public.
		int hide = anonymousButton.isSelected()?1:0;
		String token = AppHelper.getToken();
		YixinliApi.getInstance().postAppointComment(token, appointment.id, content, grade, hide, new EvaluateSubmitResponseHandler(this)); 
	}
}
