/*
 * Extends CourseModel with order data (trade number, pay state, lesson id), so one object carries
 * both the course and its order.
 */
package com.seltevo.yixinli.app.model.course;

public class CourseOrderModel extends CourseModel {

    private static final long serialVersionUID = -6874285855314408144L;
    
    public String trade_number;
    public String paystate;
    public String lesson_id;
    /**
     * Possible paystate strings. Compare with equals, since paystate is a String.
     */
    public static final String PAYSTATE_NOTPAY = "notpay";
    public static final String PAYSTATE_SUCCESS = "success";
    public static final String PAYSTATE_CANCEL = "cancel";
    public static final String PAYSTATE_REFUND = "refund";
}
