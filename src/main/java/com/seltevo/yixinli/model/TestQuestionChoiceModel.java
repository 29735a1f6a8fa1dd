/*
 * Holds one answer choice for a test question, with its score and the ids kept for saving the
 * chosen answer. questionId is filled by TestQuestionModel.setChoicesQuestionId from the owning
 * question's id.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class TestQuestionChoiceModel implements Serializable {
    private static final long serialVersionUID = 6829729726883950858L;

    public String id;
    public String title;
    public String value;// 选择题顺序
    public String cover;
    /**
     * 选择项的索引
     */
    public int index;
    public int score;

    //以下是为了保存选择项信息，便于对答题结果的保存而必须的字段
    /**
     * 该选择项对应的问题ID
     */
    public int questionId;

    /**
     * resid
     */
    public int rid;
    /**
     * qid
     */
    public int qid;

}
