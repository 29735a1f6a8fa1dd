/*
 * Holds one done-test record combining test fields, result fields and done times, all as strings.
 * Even test_viewnum and test_commentnum are strings here.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class TestsModel implements Serializable {
    private static final long serialVersionUID = 7808977357296039558L;

    public String result_content;
    public String result_cover;
    public String test_cover;
    public String test_type;  //测试类型("qingxujilu"=>情绪记录, "tongyong"=>通用)
    public String test_title;
    public String test_id;
    public String done_id;
    public String result_id;
    public String result_title;
    public String done_created;
    public String done_created_since;
    public String test_created;
    public String test_brief;
    public String test_viewnum;
    public String test_commentnum;

}
