/*
 * Pairs a ceshidone_id string with a list of TestQuestionModel questions from
 * com.seltevo.yixinli.model.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.TestQuestionModel;

import java.util.List;

public class TestQuestionListModel implements IModel{

    public String ceshidone_id;
    public List<TestQuestionModel> list;
    
}
