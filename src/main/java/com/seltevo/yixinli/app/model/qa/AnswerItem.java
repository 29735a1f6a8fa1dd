/*
 * One answer on a question, with its author, vote and reply counts, and the reply items.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.UserModel;

public class AnswerItem implements IModel {

    private static final long serialVersionUID = 8558552121263802350L;


    public String id;
    public String user_id;
    public String content;
    /**
     * Stored as an int flag, not a boolean.
     */
    public int is_zan;
    public int replynum;
    public AnswerReviewItem[] reply;
    public int votenum;
    public UserModel user;
    public int teacher;
    public String created;
    
    /**
     * Defaults to false. Nothing in this class changes it.
     */
    public boolean moreShowing = false;


}
