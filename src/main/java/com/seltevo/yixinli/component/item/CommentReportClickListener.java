/*
 * Click handler that asks a SiteCommentView to report a comment, passing the view's site label and
 * the text given to this listener.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class CommentReportClickListener implements View.OnClickListener {

	final SiteCommentView commentView;
	final String text;

	CommentReportClickListener(SiteCommentView commentView, String text) {
		this.commentView = commentView;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		commentView.reportComment(commentView.site.label, text);
	}
}
