/*
 * List adapter that shows ConsultOrder entries as AppointmentManagerItem rows and refreshes a
 * recycled row with the new order. The signed-in user is read once through AppHelper when the
 * adapter is built. Positions double as item ids. The list passed in is stored as given and read
 * on every call, so it is not copied.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.component.item.AppointmentManagerItem;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseAdapter {

    private Activity activity = null;
    private List<ConsultOrder> comments = null;
    /**
     * Captured at construction, so a later login or logout is not seen by this adapter.
     */
    private User currentUser = null;

    public class CommentViewHolder {

        public View divider;
        public ImageView avatar;
        public TextView nickname;
        public TextView time;
        public TextView content;
        public ImageView image;
        public ImageView badge;
        public TextView likeCount;

        public ImageView replyImage;
        public TextView replyText;
        public TextView replyName;
        public TextView replyTime;
        public TextView replyContent;
    }

    public CommentListAdapter(Activity activity, List<ConsultOrder> comments) {
        this.activity = activity;
        this.comments = comments;
        currentUser = AppHelper.getUser();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultOrder comment = comments.get(position);
        if (comment != null) {
            User commentUser = comment.to_user;
            if (currentUser != null && commentUser != null) {
                boolean isCurrentUserComment = currentUser.id.equals(commentUser.id);
            }
        }

        // A fresh row is built when none is recycled. A recycled AppointmentManagerItem is
        // refreshed in place, and any other recycled view is returned untouched.
        if (convertView == null) {
            convertView = new AppointmentManagerItem(activity, comment);
        } else if (convertView instanceof AppointmentManagerItem) {
            ((AppointmentManagerItem)convertView).refreshViews(comment);
        }
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

}
