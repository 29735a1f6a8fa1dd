package com.seltevo.yixinli.app.sdk.pay;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 类 描 述：支付信息
 */
public class PayModel implements IModel {
    /**
     * Values accepted for payWay.
     */
    public static final String PAY_WAY_ALIPAY = "alipay";
    public static final String PAY_WAY_WECHAT = "weixin";//微信

    /**
     * Values accepted for orderType; an ORDER_TYPE_TEST order must also set testId.
     */
    public static final String ORDER_TYPE_CONFIDE = "order_confide";
    public static final String ORDER_TYPE_TEST = "order_test";
    public static final String ORDER_TYPE_APPOINT = "order_appoint";
    public static final String ORDER_TYPE_COURSE = "order_course";

    /** 支付方式 */
    public String payWay;

    /** 支付方式为 alipay 或 weixin */
    public String payData;

    /** 用户唯一标识 */
    public String cp_user_no;

    /** 心情订单请传 order_confide, 咨询订单请传 order_appoint, 课程订单请传 order_course, 测试类订单请传 order_test */
    public String orderType;

    /** 订单号 */
    public String orderId;

    /** 订单类型为order_test，需要传testId */
    public String testId;

}
