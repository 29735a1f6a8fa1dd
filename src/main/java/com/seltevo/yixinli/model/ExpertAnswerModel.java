/*
 * One expert answer paired with its question; all fields, counts included, are strings.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class ExpertAnswerModel implements IModel {
    private static final long serialVersionUID = -3230846133201211823L;


    public String answer_id;
    public String question_id;
    public String answer;
    public String question;
    public String zannum;
    public String created;

    public ExpertAnswerModel() {
    }

}
