/*
 * Holds one answer: author ids and names, text, publish time, and int zan_num and reply_num
 * counts. question_id links the answer back to its question.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QaAnswerModel implements Serializable {
    private static final long serialVersionUID = -1341822731028693060L;

    public String id;
    public String user_id;
    public String content;
    public int zan_num;
    public String publish;
    public String username;
    public String nickname;
    public String question_id;
    public int reply_num;
}
