/*
 * Holds one answer record with every field stored as a string, linking a chosen option and its
 * score to a question, a questionnaire and a factor.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class CepingAnswerModel implements IModel{

    // questionId, questionnaireId, number, content, optionId, score, type
    public String questionId;
    public String questionnaireId;
    public String number;
    public String content;
    public String optionId;
    public String score;
    public String type;
    public String factorId;
    
}
