/*
 * Renders one row of the message list from an ActivityNotice. The constructor inflates the layout,
 * caches the children and binds the notice; refreshViews chooses avatar and name by action_name,
 * shows object_title and content when present, and shows a date only for the created-date action.
 * A tap opens appointment details, but only for notices whose action_name is "yuyue" and
 * object_name is "user".
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentDetailsActivity;
import com.seltevo.yixinli.model.ActivityNotice;
import com.seltevo.yixinli.app.utils.StringUtils;

/**
 * 消息列表的item
 * 
 */
public class MessageItemView extends RelativeLayout implements View.OnClickListener {

	private ImageView avatar = null;
	private View twoAvatarLayout = null;
	private ImageView twoAvatarFirst = null;
	private ImageView twoAvatarSecond = null;
	private View threeAvatarLayout = null;
	private ImageView threeAvatarFirst = null;
	private ImageView threeAvatarSecond = null;
	private ImageView threeAvatarThird = null;
	private TextView nameText = null;
	private TextView titleText = null;
	private TextView dateText = null;
	private TextView contentText = null;

	private ActivityNotice message = null;

	public MessageItemView(Context context, ActivityNotice message) {
		super(context);
		initViews();
		refreshViews(message);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_my_message, this, true);

		avatar = (ImageView) findViewById(R.id.avatar);

		twoAvatarLayout = findViewById(R.id.two_avatar);
		twoAvatarFirst = (ImageView) findViewById(R.id.two_avatar_first);
		twoAvatarSecond = (ImageView) findViewById(R.id.two_avatar_second);

		threeAvatarLayout = findViewById(R.id.three_avatar);
		threeAvatarFirst = (ImageView) findViewById(R.id.three_avatar_first);
		threeAvatarSecond = (ImageView) findViewById(R.id.three_avatar_second);
		threeAvatarThird = (ImageView) findViewById(R.id.three_avatar_third);

		nameText = (TextView) findViewById(R.id.name);
		titleText = (TextView) findViewById(R.id.title);
		dateText = (TextView) findViewById(R.id.date_text);
		contentText = (TextView) findViewById(R.id.content);

		setOnClickListener(this);
	}

	public void refreshViews(ActivityNotice message) {
		if (message == null) {
			return;
		}

		this.message = message;
		// System messages get a fixed drawable and label and hide the title, though the
		// object_title check below can make the title visible again.
		if (AppConstants.ACTION_SYSTEM_MSG.equals(message.action_name)) {
			avatar.setImageResource(R.drawable.message_system_msg_avatar);
			nameText.setText("系统消息");
			titleText.setVisibility(View.GONE);
		} else {
			if (message.from_user != null) {
				if (StringUtils.isHttpUrl(message.from_user.avatar)) {
					ImageLoader.getInstance().displayImage(message.from_user.avatar, avatar);
				}
				// When more than one user is involved an ellipsis is appended, e.g. usernum 3 with
				// nickname "nick" shows "nick…".
				if (message.usernum > 1) {
					nameText.setText(message.from_user.nickname + '\u2026');
				} else {
					nameText.setText(message.from_user.nickname);
				}
			}
		}
		// A null object_title leaves the title's text and visibility as the previous bind left
		// them.
		if (message.object_title != null) {
			titleText.setText(message.object_title);
			titleText.setVisibility(View.VISIBLE);
		}
		// Content, unlike the title, is hidden explicitly when null, so no stale content survives
		// a rebind.
		if (message.content != null) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(message.content);
		} else {
			contentText.setVisibility(View.GONE);
		}
		// Only the created-date action shows the date; the text before the first space is kept, so
		// "day time" shows "day" and a value without spaces shows whole.
		if (AppConstants.ACTION_CREATED_DATE.equals(message.action_name)) {
			dateText.setVisibility(View.VISIBLE);
			if (message.created != null) {
				String[] dateArray = message.created.split(" ");
				if (dateArray.length > 0) {
					dateText.setText(dateArray[0]);
				}
			}
		} else {
			dateText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every other notice type is ignored on tap; object_id is forwarded as the "appointmentId"
		// extra.
		if (message != null
				&& "yuyue".equals(message.action_name)
				&& "user".equals(message.object_name)) {
			Intent i = new Intent(getContext(), AppointmentDetailsActivity.class);
			i.putExtra("appointmentId", message.object_id);
			getContext().startActivity(i);
		}
	}
}
