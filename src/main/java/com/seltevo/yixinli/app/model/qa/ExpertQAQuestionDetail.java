/*
 * Expert Q&A detail: a viewer int with one question and one answer model.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

public class ExpertQAQuestionDetail implements IModel {

    private static final long serialVersionUID = 7839019791767502240L;

    public int viewer;
    public QuestionModel question;
    public AnswerModel answer;
}
