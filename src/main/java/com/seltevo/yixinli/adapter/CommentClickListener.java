/*
 * Opens UserDetailsNewActivity for the author of one comment, passing the user's id as the "id"
 * extra and starting it from the adapter's activity. Clicks on a comment whose user is null do
 * nothing.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Note;
import com.seltevo.yixinli.model.User;

class CommentClickListener implements View.OnClickListener {
    final CircleCommentAdapter adapter;
    final Note comment;

    CommentClickListener(CircleCommentAdapter adapter, Note comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        final User user = comment.user;
        if (user != null) {
            final Intent intent = new Intent(adapter.activity, UserDetailsNewActivity.class);
            intent.putExtra("id", user.id);
            adapter.activity.startActivity(intent);
        }
    }
}
