/*
 * Opens UserDetailsNewActivity for the user whose avatar was tapped, passing that user's id as the
 * "id" extra and starting it from the adapter's activity; a null user does nothing.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.User;

/**
 * 关注 和 粉丝列表 用户头像的点击监听器
 */
class FollowFansAvatarClickListener implements View.OnClickListener {
    /**
     * Held only for its activity field, which is package-visible for this use.
     */
    final FollowFansListAdapter adapter;
    final User               user;

    FollowFansAvatarClickListener(FollowFansListAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }


    @Override
    public void onClick(View v) {
        if(user != null) {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, UserDetailsNewActivity.class);
            intent.putExtra("id", user.id);
            adapter.activity.startActivity(intent);
        }

    }
}
