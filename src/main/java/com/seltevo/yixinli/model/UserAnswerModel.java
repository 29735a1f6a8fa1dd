/*
 * Holds one answer by a user together with the QuestionModel it answers. The teacher, vote and
 * reply values are ints.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UserAnswerModel implements Serializable {
    private static final long serialVersionUID = -9077085215095087476L;

    public String id;
    public String user_id;
    public String content;
    public QuestionModel question;
    public String created;
    public int teacher;
    public int votenum;
    public int replynum;

}
