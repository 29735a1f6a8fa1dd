/*
 * Describes one option of a question with raw string fields, plus int getters that convert id,
 * questionId, index and qid through FlagUtils.toInt. CepingQuestionModel.setChoicesQuestionId can
 * fill questionId from the question that owns this option.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.utils.FlagUtils;

public class CepingChoiceModel implements IModel{

    public String id;
    public String questionId;
    public String title;
    public String score;
    public String value;
    public String qid;
    public String rid;
    public String index;
    public String cover;
    
    /**
     * Each getter converts its string again on every call, so a change to the field shows up in
     * the next result.
     */
    public int getId(){
        return FlagUtils.toInt(id);
    }
    
    public int getQuestionId(){
        return FlagUtils.toInt(questionId);
    }
    
    public int getIndex(){
        return FlagUtils.toInt(index);
    }
    
    public int getQid(){
        return FlagUtils.toInt(qid);
    }
    
    /**
     * 本地数据，不要解析
     */
    public String localContent;
    public String localScore;
}
