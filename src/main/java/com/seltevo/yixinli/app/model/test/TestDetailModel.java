/*
 * Holds the details of one test as strings only, including counts and prices such as question_num,
 * tested_num, price and discount_price. Callers must convert these values before doing any
 * arithmetic with them.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestDetailModel implements IModel{

    public String id;
    public String title;
    public String brief;
    public String description;
    public String is_favorite;
    public String tag_name;
    public String tag_id;
    public String price;
    public String discount_price;
    public String cover;
    public String need_time;
    public String question_num;
    public String short_describe;
    public String warm_prompt;
    public String report_pages;
    public String tested_num;
    
}
