/*
 * Pairs a count string with a question list that starts empty.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionModel implements IModel {
    private static final long serialVersionUID = -3007982248639467086L;


    public String num;
    /**
     * The type is fully qualified because this package has its own QuestionModel with the same
     * simple name. The list holds the app.model.qa type, not that one.
     */
    public List<com.seltevo.yixinli.app.model.qa.QuestionModel> question = new ArrayList<>();
}
