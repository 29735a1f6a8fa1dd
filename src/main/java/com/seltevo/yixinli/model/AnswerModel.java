/*
 * Answer to a question, with its author, the question, counts and nested replies. replys starts as
 * an empty list, not null.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复实体类
 */
public class AnswerModel implements Serializable {
    private static final long serialVersionUID = -8782107962508013388L;

    public String id;
    public String created;
    public String content;
    public UserModel user;
    public QuestionModel question;
    public int votenum;
    public int replynum;
    public List<AnswerReplyModel> replys = new ArrayList<AnswerReplyModel>();
    public int teacher;//是否为咨询师
    public int is_like;//是否点过赞


    public AnswerModel() {
    }
}
