package com.seltevo.yixinli.app.model.user;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 类 描 述：绑定手机号响应数据
 */
public class PhoneBindResponse implements IModel{
    /** 手机号 */
    public String phone;
}
