/*
 * Describes one row of a favourites list. viewType picks among FAV, FAV_LINE and FAV_EMPTY, and
 * the other fields hold the test's data.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestFavItem implements IModel {

    public static final int FAV = 0;
    public static final int FAV_LINE = 1;
    public static final int FAV_EMPTY = 2;

    /**
     * Defaults to 0, which equals FAV, so the no-argument constructor gives a FAV row.
     * TestFavItem(FAV_EMPTY) sets it to 2.
     */
    public int viewType = 0;

    public String id;
    public String title;
    public String content;
    public String brief;
    public String discount_price;
    public String tag_name;
    public String tag_id;
    public String price;
    public String cover;
    public String tested_num;
    public String test_type;
    
    public TestFavItem(){
        
    }
    
    public TestFavItem(int viewType){
        this.viewType = viewType;
    }

}
