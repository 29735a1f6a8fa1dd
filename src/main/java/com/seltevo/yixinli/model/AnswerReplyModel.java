/*
 * Reply to an answer; it points back to its AnswerModel and carries both the author and the user
 * replied to.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 问答回复的回复
 */
public class AnswerReplyModel implements Serializable {
    private static final long serialVersionUID = 4962022738282659056L;

    public String id;
    public String content;
    public String created;
    public AnswerModel answer;
    public UserModel user;
    public UserModel replyuser;

}
