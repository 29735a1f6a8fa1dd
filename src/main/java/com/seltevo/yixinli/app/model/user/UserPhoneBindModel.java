package com.seltevo.yixinli.app.model.user;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 类 描 述：用户手机绑定信息
 */
@Deprecated
public class UserPhoneBindModel implements IModel{
    /** 是否绑定手机号,1已绑定，0未绑定 */
    public int is_binding;

    /** 用户手机号 */
    public String user_phone;
}
