/*
 * A form for asking a question: the user picks a category from a grid and writes text of at least
 * minContentLength characters. On create it requests the server setting and the category list,
 * each through a callback given this activity. showTips writes the current minimum into the hint
 * and both tip texts. Submitting checks, in order, the token, the category, non-blank content and
 * then the length before a Question is sent. A first-time tips overlay stays shown until OK is
 * pressed, which stores a flag.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.CategoryRef;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskQuestionActivity extends BaseActivity implements OnClickListener{
	private TextView btnCancel = null;
	TextView btnAsk = null;
	GridView typeGrid = null;
	RelativeLayout typeLayout = null;
	TextView typeText = null;
	RelativeLayout chooseLayout = null;
	EditText content = null;
	private View tipsLayout = null;
	private TextView tips = null;
	private View btnOk = null;
	TextView askTips = null;
	
	List<CategoryRef> categories = new ArrayList<CategoryRef>();
	/**
	 * Rows for the SimpleAdapter, each keyed by typeNameKey and bound to the type_name view in
	 * item_qa_type.
	 */
	List<HashMap<String, Object>> typeItems = new ArrayList<HashMap<String, Object>>();
	private final String typeNameKey = "typeName";
	
	private final int askRequestCode = 200;
	
	SimpleAdapter typeAdapter = null;
	CategoryRef selectedType = null;
	Question question = null;
	/**
	 * Default minimum, written into the tips by initViews through showTips.
	 */
	int minContentLength = 60;
	
	private Animation showAnimation = null;
	Animation hideAnimation = null;
	Handler handler = new AskQuestionHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_question);
		initViews();
		initAnimations();
		loadData();
	}
	
	private void initViews(){
		btnCancel = (TextView) findViewById(R.id.btn_cancel);
		btnAsk = (TextView) findViewById(R.id.btn_ask);
		typeGrid = (GridView) findViewById(R.id.type_grid);
		typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
		typeText = (TextView) findViewById(R.id.type_text);
		chooseLayout = (RelativeLayout) findViewById(R.id.choose_layout);
		chooseLayout.setSelected(false);
		content = (EditText) findViewById(R.id.content);
		
		// True once the user has confirmed the tips. Otherwise the overlay is shown and the
		// keyboard is hidden behind it.
		boolean flag = AppHelper.getAskQuestionFlag();
		tipsLayout = findViewById(R.id.tips_layout);
		if(flag){
			tipsLayout.setVisibility(View.GONE);
		} else {
			tipsLayout.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
		}
		tips = (TextView) findViewById(R.id.tips);
		btnOk = findViewById(R.id.btn_ok);
		askTips = (TextView) findViewById(R.id.ask_tips);
		showTips(minContentLength);
		tipsLayout.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		
		btnCancel.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		chooseLayout.setOnClickListener(this);
		typeAdapter = new SimpleAdapter(this, typeItems, R.layout.item_qa_type, 
				new String[]{typeNameKey}, new int[]{R.id.type_name});
		typeGrid.setAdapter(typeAdapter);
		// Grid clicks and changes to typeText are handled by separate classes that hold this
		// activity.
		typeGrid.setOnItemClickListener(new AskQuestionTypeClickListener(this));
		typeText.addTextChangedListener(new AskQuestionTextWatcher(this));
	}
	
	/**
	 * Inserts the given minimum into all three texts. With 60, each reads "不少于60个字", with a line
	 * break before it in the overlay text.
	 */
	final void showTips(int length){
		content.setHint("请详细写出你的问题和感受（不少于"+length+"个字）");
		askTips.setText("为了让你的问题能得到更好的回答，请详细写出你的问题和感受（不少于"+length+"个字）");
		tips.setText("为了让你的问题能得到更好的回答，请详细写出你的问题和感受\n（不少于"+length+"个字）");
	}
	
	private void loadData(){
		loadSetting();
		loadQuestionTypes();
	}
	
	private void loadSetting(){
		ApiClient.getSetting(new AskQuestionConfigCallback(this));
	}
	
	private void loadQuestionTypes(){
		ApiClient.getQuestionTypeList(new AskQuestionTypesCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch(id){
		case R.id.btn_cancel:
			MobclickAgent.onEvent(this, "event_qa_cancel_ask");
			imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
			onBackPressed();
			break;
		case R.id.btn_ask:
			String token = AppHelper.getToken();
			if(token == null){
				imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
				Intent intent = new Intent();
				intent.setClass(AskQuestionActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				// Every failed check shows a message and sends nothing.
				if(selectedType == null) {
					UiUtils.showToast(AskQuestionActivity.this, "请选择类别。");
				} else {
					String ct = content.getText().toString();
					if(ct == null || "".equals(ct.trim())){
						UiUtils.showToast(AskQuestionActivity.this, "请填写问题内容 。");
					} else {
						// The length counts untrimmed characters, so 59 characters show the tips,
						// while 60 are sent. When too short, askTips animates in and a
						// DelayedMessageThread is started.
						if(ct != null && ct.length() < minContentLength) {
							askTips.startAnimation(showAnimation);
							new DelayedMessageThread(this).start();
						} else {
							question = new Question();
							question.category = this.selectedType;
							question.content = ct;
							ApiClient.askQuestion(token, question, new AskQuestionSubmitCallback(this, imm));
						}
					}
				}
			}
			break;
		case R.id.choose_layout:
			// Only shows the type grid; a second click does not hide it. The keyboard is hidden
			// either way.
			if(typeLayout.getVisibility() != View.VISIBLE) {
				typeLayout.setVisibility(View.VISIBLE);
				typeGrid.setVisibility(View.VISIBLE);
				
			}
			imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
			break;
		case R.id.btn_ok:
			tipsLayout.setVisibility(View.GONE);
			// Stores the flag so the overlay is not shown the next time, then brings up the
			// keyboard on the content box.
			AppHelper.setAskQuestionFlag(true);
			imm.showSoftInput(content, InputMethodManager.SHOW_FORCED);
			break;
		}
	}
	
	/**
	 * Each animation is loaded only once. fillAfter keeps its end state on screen, and each one's
	 * listener is given this activity.
	 */
	private void initAnimations(){
		if(showAnimation == null){
			showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show_up_anim);
			showAnimation.setFillAfter(true);
			showAnimation.setAnimationListener(new ShowAnimationListener(this));
		}
		if (hideAnimation == null) {
			hideAnimation = AnimationUtils.loadAnimation(AskQuestionActivity.this, R.anim.view_hide_up_anim);
			hideAnimation.setFillAfter(true);
			hideAnimation.setAnimationListener(new HideAnimationListener(this));
		}
	}
}
