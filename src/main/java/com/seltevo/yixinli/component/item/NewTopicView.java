/*
 * Renders one latest-topic card: title, a chip per comma-separated tag, brief, the author's
 * avatar, nickname, honor and zixunnum count, and the cover. The constructor inflates the layout,
 * caches the children and binds the Topic, and refreshViews can rebind later. Taps share one
 * onClick that reads the topic stored by the last non-null refreshViews: avatar or name opens the
 * author's details, any other tap opens the topic screen.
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
 * 最新专题的item
 * 
 */
public class NewTopicView extends RelativeLayout implements View.OnClickListener {

	private ImageView coverImage = null;
	private ImageView avatar = null;
	private TextView askCountText = null;
	private TextView nameText = null;
	private TextView honorText = null;
	private TextView titleText = null;
	private TextView briefText = null;
	private FlowLayout tagsLayout = null;

	/**
	 * Held as a field because each refreshViews inflates one new chip per tag.
	 */
	private LayoutInflater inflater = null;

	private Topic topic;

	public NewTopicView(Context context, Topic topic) {
		super(context);
		initViews();
		refreshViews(topic);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_topic_new, this, true);

		coverImage = (ImageView) findViewById(R.id.image);
		avatar = (ImageView) findViewById(R.id.avatar);
		askCountText = (TextView) findViewById(R.id.ask_count);
		nameText = (TextView) findViewById(R.id.name);
		honorText = (TextView) findViewById(R.id.chenghao);
		titleText = (TextView) findViewById(R.id.title);
		briefText = (TextView) findViewById(R.id.content);
		tagsLayout = (FlowLayout) findViewById(R.id.tags_layout);

		// Separate listeners on avatar and name make their ids reach onClick instead of the
		// card's.
		avatar.setOnClickListener(this);
		nameText.setOnClickListener(this);
		setOnClickListener(this);
	}

	public void refreshViews(Topic topic) {
		if (topic != null) {
			this.topic = topic;
			titleText.setText(topic.title);

			if (topic.tags != null) {
				// Trailing empty pieces are dropped by split: "a,,b" gives three chips, the middle
				// one empty, "a,b," gives two, and "," gives none.
				String[] tagArray = topic.tags.split(",");
				// Old chips are removed so a rebind replaces them; when tags is null the previous
				// chips are left in place.
				tagsLayout.removeAllViews();
				if (tagArray.length > 0) {
					for (String tagString : tagArray) {
						// Inflated without a parent, so the chip layout's root params are ignored
						// and the FlowLayout's defaults apply on addView.
						View tag = inflater.inflate(R.layout.item_topic_new_tag, null);
						((TextView) tag.findViewById(R.id.tag)).setText(tagString);
						tagsLayout.addView(tag);
					}
				}
			}
			// Set unconditionally, so a null brief clears the text.
			briefText.setText(topic.brief);

			User user = topic.user;
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (user != null) {
				if (StringUtils.isHttpUrl(user.avatar)) {
					imageLoader.displayImage(user.avatar, avatar);
				}
				nameText.setText(user.nickname);
				
				UserProfile profile = user.base;
				if (profile != null) {
					// Empty or null honor clears the field so a rebound card never keeps an
					// earlier user's honor; a null base skips this entirely.
					if (!TextUtils.isEmpty(profile.honor)) {
						honorText.setText(profile.honor);
					} else {
						honorText.setText("");
					}
				}
				
				Teacher teacher = user.teacher;
				if (teacher != null) {
					// String concatenation makes zixunnum display as text rather than be taken as
					// a resource id.
					askCountText.setText("" + teacher.zixunnum);
				}
			}
			// The cover follows the same isHttpUrl rule as the avatar; a rejected URL leaves the
			// image untouched.
			if (StringUtils.isHttpUrl(topic.cover)) {
				imageLoader.displayImage(topic.cover, coverImage);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar and name ids route to openUserDetails; every other id, including the card's
		// own, opens ExpertTopicActivity with "topicId".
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
	 * Sends the author's id as "id"; silent until a topic with a non-null user is bound.
	 */
	private void openUserDetails() {
		if (topic != null && topic.user != null) {
			Intent intent = new Intent(getContext(), UserDetailsNewActivity.class);
			intent.putExtra("id", topic.user.id);
			getContext().startActivity(intent);
		}
	}
}
