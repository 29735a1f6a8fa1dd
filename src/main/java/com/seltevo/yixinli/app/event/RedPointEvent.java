package com.seltevo.yixinli.app.event;

import com.seltevo.yixinli.model.MyNoticeNumber;

/**
 * New notice counts and the count of unread messages.
 */
public class RedPointEvent {
    public final MyNoticeNumber noticeNumber;
    public final int messageCount;

    public RedPointEvent(MyNoticeNumber noticeNumber, int messageCount) {
        this.noticeNumber = noticeNumber;
        this.messageCount = messageCount;
    }
}
