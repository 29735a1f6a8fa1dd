/*
 * Counselling appointment record joining the requesting user, the counselor and the chosen price
 * entry. Money fields (price, total_price) are strings, while counts and codes (zx_num, status,
 * gender, age, marital) are ints.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 咨询预约请求实体类
 */
public class AppointmentModel implements IModel {
    private static final long serialVersionUID = -2055907907293414304L;
    public UserModel user;
    public CounselorDetailsModel teacher;
    public CounselPriceModel jiage;
    public String id;
    public String content;
    public String created;
    public int zx_num;
    public String price;
    public int rate_status;
    public String way_type;
    public String way_type_string;
    public String pay_status;
    public String yuyuehao;
    public UserModel to_user;
    public String to_user_phone;
    public int gender;
    public String phone;
    public String name;
    public int status;
    public int age;
    public String total_price;
    public int marital;

    public AppointmentModel() {
    }
}
