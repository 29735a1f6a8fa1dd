/*
 * Holds payment details for a test: ids, token, payment method, test id, user, an int result code
 * and a data string.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.model.UserModel;

public class PaymentModel implements IModel{
    public String id;

    public String cp_user_no;

    public String token;

    /**
     * 支付方式
     */
    public String payway;

    /**
     * 测试id
     */
    public String testId;

    public UserModel user;

    public int code;

    public String data;
}
