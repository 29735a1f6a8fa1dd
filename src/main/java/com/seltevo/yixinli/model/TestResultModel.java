/*
 * Holds one test result with the test and done ids and a comment list. new_comment stays null
 * until set, and num is kept apart from that list's size.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.List;

public class TestResultModel implements Serializable {
    private static final long serialVersionUID = -2829489250370190623L;

    public String id;
    public String title;
    public String content;
    public String cover;   //封面图片
    public String ceshi_id;
    public String done_id;
    public List<TestCommentModel> new_comment;
    public int num;   //评论数量

}
