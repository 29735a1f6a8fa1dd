/*
 * List adapter for follow and fan lists. Each row shows a user's avatar and nickname, and tapping
 * the avatar opens that user's details page. Rows are reused through a holder stored in the view's
 * tag. Avatars load through the shared universal ImageLoader instance.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

/**
 * 关注 和 粉丝列表适配器
 */
public class FollowFansListAdapter extends BaseAdapter {

    /**
     * Package-visible so FollowFansAvatarClickListener can start activities from it.
     */
    Activity activity = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<User> users = null;

    class FollowFansViewHolder {
        public ImageView avatar = null;
        public TextView name    = null;
    }

    public FollowFansListAdapter(Activity activity, List<User> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowFansViewHolder viewHolder = null;
        // A new row gets a holder stored in its tag; a recycled row reads back the holder set when
        // it was first inflated.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_follow_fans_list, null);
            viewHolder = new FollowFansViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowFansViewHolder) convertView.getTag();
        }
        User user = users.get(position);
        if (user != null && viewHolder != null) {
            String avatar = user.avatar;
            // Only http URLs are loaded. Otherwise any pending load for this recycled ImageView is
            // cancelled and its image cleared, so a reused row does not keep showing the previous
            // user's avatar.
            if (StringUtils.isHttpUrl(avatar)) {
                imageLoader.displayImage(avatar, viewHolder.avatar);
            } else {
                imageLoader.cancelDisplayTask(viewHolder.avatar);
                viewHolder.avatar.setImageDrawable(null);
            }
            viewHolder.name.setText(user.nickname);
        }
        // A new listener is attached on every bind, so the tap opens the user now at this
        // position; a null user gives a listener that does nothing.
        viewHolder.avatar.setOnClickListener(new FollowFansAvatarClickListener(this, user));
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public int getCount() {
        return users.size();
    }

}
