/*
 * Describes one row of a test list. viewType selects LABEL, PAY_ITEM, FREE_ITEM or LABEL_PADDING,
 * and the string fields carry test and order data.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestItem implements IModel {

    public static final int LABEL = 0;
    public static final int PAY_ITEM = 1;
    public static final int FREE_ITEM = 2;
    public static final int LABEL_PADDING = 3;
    
    /**
     * Both fields default to 0, so new TestItem() is a LABEL row with drawbleId 0.
     * TestItem(PAY_ITEM) gives viewType 1 and leaves drawbleId at 0.
     */
    public int viewType = 0;
    public int drawbleId = 0;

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
    
    public String comment_num;
    public String pay_time;
    public String cpuser_id;
    public String order_number;
    
    public TestItem(){
        
    }

    public TestItem(int viewType){
        this.viewType = viewType;
    }

    /**
     * Sets viewType and drawbleId together. For example, TestItem(LABEL, id) gives a label row
     * with its own drawbleId.
     */
    public TestItem(int viewType, int drawbleId){
        this.viewType = viewType;
        this.drawbleId = drawbleId;
    }
}
