/*
 * Holds an unfinished test's id, token, chosen gender, trade number and user.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.model.UserModel;

public class HasNoCompleteTest implements IModel{

    public String id;
    public String token;
    public String choice_gender;
    public String trade_no;
    public UserModel user;
}
