/*
 * Holds one test result, linking test_id, result_id and done_id with titles, content, comment_num
 * and cover, all stored as strings.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestResultModel implements IModel{

    public String test_id;
    public String test_title;
    public String result_id;
    public String result_title;
    public String result_content;
    public String done_id;
    public String comment_num;
    public String cover;
    
}
