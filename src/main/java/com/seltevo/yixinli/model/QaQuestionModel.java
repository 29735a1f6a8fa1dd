/*
 * Extends LoadingModel with one question's details, its author as a QaUserModel, its tags and a
 * single answer.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.LoadingModel;

import java.util.ArrayList;
import java.util.List;

public class QaQuestionModel extends LoadingModel {
    private static final long serialVersionUID = -6239107193360095670L;

    public String question_id;
    public String user_id;
    public String title;
    public String content;
    public int comment_num;
    public int is_incognito;
    /**
     * view_num and baobao_num are strings, while comment_num is an int.
     */
    public String view_num;
    public String baobao_num;
    public String publish;
    public QaUserModel user;
    /**
     * Starts empty, whereas user and answer stay null until set.
     */
    public List<QuestionTagModel> tags = new ArrayList<>();
    public QaAnswerModel answer;

}
