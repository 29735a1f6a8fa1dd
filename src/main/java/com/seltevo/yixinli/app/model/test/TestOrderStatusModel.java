/*
 * Holds test_status, choice_gender and gender as strings.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestOrderStatusModel implements IModel{

    /**
     * FINISHED and SELECTED are both "1", and UNPAID and UN_SELECTED are both "0". A value alone
     * does not show which group it belongs to, so compare each field only with its own group.
     */
    public static final String FINISHED = "1";
    public static final String UN_FINISHED = "2";
    public static final String UNPAID = "0";

    public static final String SELECTED = "1";
    public static final String UN_SELECTED = "0";

    public String test_status;
    public String choice_gender;
    public String gender;
    
}
