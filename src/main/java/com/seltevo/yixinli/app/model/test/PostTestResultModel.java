/*
 * Pairs a TestResultModel with a list of TestCommentModel entries in new_comment.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.TestCommentModel;

import java.util.List;

/**
 * 提交答案后的服务器结果反馈
 *
 */
public class PostTestResultModel implements IModel{

    public TestResultModel result;
    public List<TestCommentModel> new_comment;
    
}
