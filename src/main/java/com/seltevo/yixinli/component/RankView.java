/*
 * Shows the top five counselors of a ranking list, each slot with an avatar and a nickname, and
 * opens a profile or the full ranking when tapped. Data reaches the view through setDatas, but
 * nothing is drawn until refreshViews runs, and that fills all five slots only when the list holds
 * at least five entries. Clicks on the five slots and the more button all go to one onClick, which
 * picks the list index from the view id.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.RankListActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class RankView extends RelativeLayout implements View.OnClickListener{
	private View firstItem = null;
	private View secondItem = null;
	private View thirdItem = null;
	private View fourthItem = null;
	private View fifthItem = null;
	private View moreButton = null;
	
	private ImageView firstImage = null;
	private ImageView secondImage = null;
	private ImageView thirdImage = null;
	private ImageView fourthImage = null;
	private ImageView fifthImage = null;
	
	private TextView firstName = null;
	private TextView secondName = null;
	private TextView thirdName = null;
	private TextView fourthName = null;
	private TextView fifthName = null;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<Counselor> users = null;
	public RankView(Context context) {
		super(context);
		initViews();
		// users is still null here, so this call draws nothing; callers must call setDatas and
		// then refreshViews.
		refreshViews();
	}
	
	/**
	 * Only stores the list; the slots keep their old content until refreshViews is called.
	 */
	public void setDatas(List<Counselor> datas){
		users = datas;
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as parent and attach set to true makes the layout children of this
		// view, so findViewById below can find them.
		inflater.inflate(R.layout.fragment_user_rank, this, true);
		firstItem = findViewById(R.id.first);
		secondItem = findViewById(R.id.second);
		thirdItem = findViewById(R.id.third);
		fourthItem = findViewById(R.id.fourth);
		fifthItem = findViewById(R.id.fifth);
		moreButton = findViewById(R.id.more);
		
		firstImage = (ImageView)findViewById(R.id.first_image);
		secondImage = (ImageView)findViewById(R.id.second_image);
		thirdImage = (ImageView)findViewById(R.id.third_image);
		fourthImage = (ImageView)findViewById(R.id.fourth_image);
		fifthImage = (ImageView)findViewById(R.id.fifth_image);
		
		firstName = (TextView)findViewById(R.id.first_name);
		secondName = (TextView)findViewById(R.id.second_name);
		thirdName = (TextView)findViewById(R.id.third_name);
		fourthName = (TextView)findViewById(R.id.fourth_name);
		fifthName = (TextView)findViewById(R.id.fifth_name);
		
		firstItem.setOnClickListener(this);
		secondItem.setOnClickListener(this);
		thirdItem.setOnClickListener(this);
		fourthItem.setOnClickListener(this);
		fifthItem.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}
	
	public void refreshViews(){
		if(users != null){
			// With fewer than five users nothing is rebound, so a list of four leaves every slot
			// as it was.
			if(users.size() >= 5){
				bindRankItem(0, firstImage, firstName);
				bindRankItem(1, secondImage, secondName);
				bindRankItem(2, thirdImage, thirdName);
				bindRankItem(3, fourthImage, fourthName);
				bindRankItem(4, fifthImage, fifthName);
				return;
			}
		}
	}
	
	/**
	 * Assumes index is inside the list; refreshViews ensures that by checking the size first.
	 */
	private void bindRankItem(int index, ImageView image, TextView name){
		if(users == null)
			return;
		Counselor user = users.get(index);
		if(user == null)
			return;
		String url = user.avatar;
		// Avatars that are not http URLs are skipped, leaving whatever image the slot already
		// shows, while the nickname is always set.
		if(StringUtils.isHttpUrl(url)){
			imageLoader.displayImage(url, image);
		}		
		name.setText(user.nickname);
		
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null;
		Counselor user = null;
		switch(view.getId()){
		case R.id.first:
			// If users is null or shorter than the tapped slot, the thrown exception is caught and
			// printed, user stays null and no screen opens; for example, tapping the fifth slot
			// with three users does nothing.
			try{
				user = users.get(0);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(user != null)
				openUserDetail(user);
			break;
		case R.id.second:
			try{
				user = users.get(1);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(user != null)
				openUserDetail(user);
			break;
		case R.id.third:
			try{
				user = users.get(2);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(user != null)
				openUserDetail(user);
			break;
		case R.id.fourth:
			try{
				user = users.get(3);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(user != null)
				openUserDetail(user);
			break;
		case R.id.fifth:
			try{
				user = users.get(4);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(user != null)
				openUserDetail(user);
			break;
		
		case R.id.more:
			// Logs an analytics event before opening the full ranking list.
			MobclickAgent.onEvent(getContext(), "event_home_rank");
			intent = new Intent();
			intent.setClass(getContext(), RankListActivity.class);
			getContext().startActivity(intent);
			break;
		}
	}
	
	private void openUserDetail(Counselor user) {
		Intent intent = new Intent(getContext(), UserDetailsNewActivity.class);
		// The profile screen receives only the counselor id, under the key id.
		intent.putExtra("id", user.id);
		getContext().startActivity(intent);
	}


}
