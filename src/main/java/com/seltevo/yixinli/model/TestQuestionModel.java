/*
 * Holds one test question and its choices. setChoicesQuestionId copies the question id into each
 * choice.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestQuestionModel implements Serializable {
    private static final long serialVersionUID = 7811587821051455601L;

    public int index;
    public int id;
    public String title;
    public String subtitle;
    public String content;
    public String cover; //封面图片
    public String value; //问题顺序

    public List<TestQuestionChoiceModel> choice = new ArrayList<>();

    /**
     * Must run after id and choice are filled. It copies the current id, so a later change to id
     * is not reflected in the choices. An empty choice list leaves nothing to do.
     */
    public void setChoicesQuestionId() {
        //设置问题对应的选择项的问题ID
        for (TestQuestionChoiceModel choice1 : choice) {
            choice1.questionId = id;
        }
    }

}
