/*
 * Describes one test with string fields and an int tested_num. test_type has two named values:
 * TEST_TYPE_PAID, "paid", and TEST_TYPE_FREE, "free".
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestNewModel implements IModel{

    public static final String TEST_TYPE_PAID = "paid";
    public static final String TEST_TYPE_FREE = "free";

    public String id;
    public String title;
    public String content;
    public String brief;
    public String tag_id;
    public String tag_name;
    public String price;
    public String discount_price;
    public String cover;
    public String test_type;
    public int tested_num;
    
}
