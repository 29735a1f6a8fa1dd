/*
 * Shows a waiting screen with two rotating circles, a counter and four views collected in
 * userViews, and lets the user leave for the expert-teacher tab. onCreate randomizes progress,
 * builds the animations before the views so that the circles can start turning, fetches four
 * counselors from a random offset, and starts a PushWaitingPollThread with this activity. count,
 * counselors, userViews, isFinished and progress are package-private state, reachable from other
 * classes in this package.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TeacherProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送等待页面
 */

public class PushWaitingActivity extends BaseActivity implements OnClickListener{

	/*动画外圆*/
	ImageView outerCircle = null;
	
	/*动画内圆*/
	ImageView innerCircle = null;
	
	/*推送数*/
	TextView pushCount = null;
	
	/*推送数说明*/
	TextView pushDetails = null;
	
	/*转向咨询按钮*/
	private View askButton = null;
	
	/*外圆动画*/
	private Animation outerAnimation = null;
	
	/*内圆动画*/
	private Animation innerAnimation = null;
	
	/*计数器*/
	int count = 0;
	
	/*本页返回编码*/
	private final int requestCode = 101;
	
	/*咨询师数组*/
	List<TeacherProfile> counselors = new ArrayList<TeacherProfile>();
	
	/*用户头像控件数组*/
	List<View> userViews = new ArrayList<View>();
	
	/*是否已拿到结果*/
	boolean isFinished = false;
	
	/*进度*/
	int progress = 50;
	
	/*事件处理*/
	Handler handler = new PushWaitingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_waiting);
		// Math.random() is in [0, 1), so this adds 0 to 29 and progress ends between 50 and 79;
		// e.g. 0.5 gives 15, so progress is 65.
		progress += (int)(Math.random() * 30);
		
		// This must run before initViews: initViews starts the animations only when they are
		// non-null.
		initAnimations();
		
		//初始化界面按钮
		initViews();
		
		//随机加载咨询师数据
		loadCounselors();
		
		new PushWaitingPollThread(this).start();
	}
	
	/*随机获取咨询师列表*/
	private void loadCounselors()
	{
		// The offset falls between 0 and 94; the request passes null for every filter and asks for
		// 4 counselors.
		int offset = (int)(Math.random() * 95);
		
		appService.getCounselors(null, null,
								 null, null, 
								 null, offset, 4, 
								 new PushWaitingResponseHandler(this));
	}
	
	private void initViews()
	{
		//获取外圆、内圆并设置动画
		outerCircle = (ImageView)findViewById(R.id.cicle_out);
		if(outerAnimation != null)
		{
			outerCircle.startAnimation(outerAnimation);
		}
		innerCircle = (ImageView)findViewById(R.id.cicle_in);
		if(innerAnimation != null)
		{
			innerCircle.startAnimation(innerAnimation);
		}
		
		pushCount = (TextView)findViewById(R.id.push_count);
		// Converts the int to text; count is 0 at this point.
		pushCount.setText("" + count);
		pushDetails = (TextView)findViewById(R.id.push_details);
		
		// The list order fixes the indexes: user_1 is at 0 and user_4 is at 3.
		userViews.add(findViewById(R.id.user_1));
		userViews.add(findViewById(R.id.user_2));
		userViews.add(findViewById(R.id.user_3));
		userViews.add(findViewById(R.id.user_4));
		
		askButton = findViewById(R.id.btn_pro_ask);
		
		askButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id  =v.getId();
		Intent intent = new Intent();
		switch(id)
		{
			case R.id.btn_pro_ask:
				// Sends a broadcast with this action string and then closes the waiting screen.
				sendBroadcast(new Intent("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));
				finish();
				break;
			default:
				break;
		}
	}
	

	private void initAnimations()
	{
	    // The null checks mean a repeated call keeps the existing animations instead of loading
	    // new ones.
	    if(outerAnimation == null)  
	    {  
	        outerAnimation = AnimationUtils.loadAnimation(this, R.anim.view_rotate);  
	        // A linear interpolator gives a constant rotation speed with no easing.
	        LinearInterpolator lin = new LinearInterpolator();  
	        outerAnimation.setInterpolator(lin);  
	        // The outer circle takes 6000 ms per cycle and the inner one 4500 ms, so the two rings
	        // turn at different speeds.
	        outerAnimation.setDuration(6000); 
	    }
	    
	    if(innerAnimation == null)
	    {
	    	innerAnimation = AnimationUtils.loadAnimation(this, R.anim.view_rotate); 
	    	LinearInterpolator lin = new LinearInterpolator();  
	    	innerAnimation.setInterpolator(lin);  
	    	innerAnimation.setDuration(4500); 
	    }
	}
}
