/*
 * List of favorited questions. The total arrives as a string in num, and favorite starts as an
 * empty list.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.model.qa.QuestionListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的问题列表
 */
public class CollectionQuestionModel implements IModel {
    private static final long serialVersionUID = 1935642523358561812L;
    public String num;// 收藏总数
    public List<QuestionListModel> favorite = new ArrayList<>();//收藏的问题集合
}
