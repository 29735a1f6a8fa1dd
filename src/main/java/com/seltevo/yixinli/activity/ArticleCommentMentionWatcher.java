/*
 * Keeps ArticleCommentActivity's reply mode tied to the text. While replyTarget is set, text that
 * still starts with '@nickname' but has lost the colon after it drops that prefix, empties
 * preComment and clears replyTarget.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 当编辑框中的@用户被删掉后，把对应的标记删除
 */
class ArticleCommentMentionWatcher implements TextWatcher {
    final ArticleCommentActivity activity;
    ArticleCommentMentionWatcher(ArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        //如果开头的@用户名后面的冒号被删掉，则去掉@用户名并清除回复状态
        if (activity.replyTarget == null || activity.replyTarget.user == null) {
            return;
        }
        String replyStr = "@" + activity.replyTarget.user.nickname;
        if(!(s.toString().startsWith(replyStr + ":"))) {
            // Text that no longer starts with '@nickname' at all is left alone and reply mode
            // stays on. With nickname Amy, '@Amyhi' becomes 'hi', but 'hi' changes nothing.
            if (!s.toString().startsWith(replyStr)) {
                return;
            }
            activity.commentContent.setText(s.toString().substring(replyStr.length()));
            activity.preComment.setText("");
            activity.replyTarget = null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
