/*
 * Opens UserDetailsNewActivity for the author of one comment when the avatar of a
 * CommentListAdapter2 row is tapped, passing the user's id under the "id" extra.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Comment;
import com.seltevo.yixinli.model.User;

class UserClickListener implements View.OnClickListener {
	final CommentListAdapter2 source;
	final Comment comment;
	
	UserClickListener(CommentListAdapter2 source, Comment comment){
		this.source = source;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// The user is read at click time from the stored comment, so a comment without a user
		// makes the tap do nothing.
		User user = comment.user;
		if(user != null){
			Intent intent = new Intent(source.activity,UserDetailsNewActivity.class);
    		intent.putExtra("id", user.id);
    		source.activity.startActivity(intent);
		}
	}
}
