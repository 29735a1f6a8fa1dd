/*
 * Renders one hot topic card: title, a chip per comma-separated tag, the author's avatar,
 * nickname, honor and zixunnum count, and the cover. The constructor inflates the layout, caches
 * the children and binds the Topic; refreshViews can rebind later. All taps reach the single
 * onClick, which uses the topic stored by the last non-null refreshViews: avatar and name open the
 * author's details, anything else opens the topic screen.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.FlowLayout;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ExpertTopicActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.Topic;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.UserProfile;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 热门专题的item
 * 
 */
public class HotTopicView extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;
	private ImageView avatar = null;
	private TextView askCountText = null;
	private TextView nameText = null;
	private TextView honorText = null;
	private TextView titleText = null;
	private FlowLayout tagsLayout = null;

	/**
	 * Kept as a field because refreshViews inflates a fresh tag view for every tag on each call,
	 * not only during construction.
	 */
	private LayoutInflater inflater = null;

	private Topic topic;

	public HotTopicView(Context context, Topic topic) {
		super(context);
		initViews();
		refreshViews(topic);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_topic_hot, this, true);

		coverImage = (ImageView) findViewById(R.id.image);
		avatar = (ImageView) findViewById(R.id.avatar);
		askCountText = (TextView) findViewById(R.id.ask_count);
		nameText = (TextView) findViewById(R.id.name);
		honorText = (TextView) findViewById(R.id.chenghao);
		titleText = (TextView) findViewById(R.id.title);
		// Synthesizes a bold look through the text paint instead of relying on a bold typeface.
		titleText.getPaint().setFakeBoldText(true);
		
		tagsLayout = (FlowLayout) findViewById(R.id.tags_layout);

		// The avatar and name get their own registrations so their taps arrive with their own ids
		// rather than the card's.
		avatar.setOnClickListener(this);
		nameText.setOnClickListener(this);
		setOnClickListener(this);
	}

	public void refreshViews(Topic topic) {
		if (topic != null) {
			this.topic = topic;
			titleText.setText(topic.title);

			if (topic.tags != null) {
				// Clearing first keeps a rebind from appending to the previous topic's chips; when
				// tags is null nothing is cleared and old chips remain.
				tagsLayout.removeAllViews();
				// split keeps inner empty pieces but drops trailing ones: "a,,b" yields three
				// chips with an empty middle one, "a,b," yields two, and "," yields none.
				String[] tagArray = topic.tags.split(",");
				if (tagArray.length > 0) {
					for (String tagString : tagArray) {
						// With a null parent the tag layout's root layout params are ignored; the
						// FlowLayout's defaults apply when it is added.
						View tag = inflater.inflate(R.layout.item_topic_hot_tag, null);
						((TextView) tag.findViewById(R.id.tag)).setText(tagString);
						tagsLayout.addView(tag);
					}
				}
			}

			User user = topic.user;
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (user != null) {
				if (StringUtils.isHttpUrl(user.avatar)) {
					imageLoader.displayImage(user.avatar, avatar);
				}
				nameText.setText(user.nickname);
				
				UserProfile profile = user.base;
				if (profile != null) {
					// A null or empty honor clears the text so a rebound card does not keep
					// another user's honor; a null base leaves it untouched.
					if (!TextUtils.isEmpty(profile.honor)) {
						honorText.setText(profile.honor);
					} else {
						honorText.setText("");
					}
				}
				
				Teacher teacher = user.teacher;
				if (teacher != null) {
					askCountText.setText("" + teacher.zixunnum);
				}
			}
			// Same isHttpUrl gate as the avatar; a rejected cover URL leaves the image as it was.
			if (StringUtils.isHttpUrl(topic.cover)) {
				imageLoader.displayImage(topic.cover, coverImage);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; any id other than avatar or name, including the card
		// itself, opens ExpertTopicActivity with extra "topicId".
		switch (v.getId()) {
			case R.id.avatar:
				openUserDetails();
				break;
			case R.id.name:
				openUserDetails();
				break;
			default:
				if (topic != null) {
					Intent intent= new Intent();
					intent.setClass(getContext(), ExpertTopicActivity.class);
					intent.putExtra("topicId", topic.id);
					getContext().startActivity(intent);
				}
				break;
		}
	}

	/**
	 * Passes the author's id under "id"; does nothing until a topic with a non-null user has been
	 * bound.
	 */
	private void openUserDetails() {
		if (topic != null && topic.user != null) {
			Intent intent = new Intent(getContext(), UserDetailsNewActivity.class);
			intent.putExtra("id", topic.user.id);
			getContext().startActivity(intent);
		}
	}
}
