package com.seltevo.yixinli.app.event;

import com.seltevo.yixinli.model.TestCommentModel;

/**
 * A comment on a test result was posted.
 */
public class PostTestCommentSuccessEvent {
    public final TestCommentModel comment;

    public PostTestCommentSuccessEvent(TestCommentModel comment) {
        this.comment = comment;
    }
}
