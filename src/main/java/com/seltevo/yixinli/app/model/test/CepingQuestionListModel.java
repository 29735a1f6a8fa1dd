/*
 * Holds a timeout string and the list of CepingQuestionModel questions.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class CepingQuestionListModel implements IModel{

    public String timeout;
    public List<CepingQuestionModel> list;
    
}
