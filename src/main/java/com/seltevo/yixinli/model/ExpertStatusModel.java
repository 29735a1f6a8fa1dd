/*
 * Expert status record; every field, counts and times included, is a String.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class ExpertStatusModel implements IModel{
    public String id;
    public String avatar;
    public String nickname;
    public String jin;
    public String status; // 身份状态
    public String qianming;
    public String online_time;
    public String last_time;
    public String content;
    public String ratenum;
    public String qingfen;
    public String created;
    public String categorys;
    public String ting_status;
    public String like_ratenum;
    public String onlinenum;
    public String lock_time;
    public String rate_lv;
    public String total_connect;
    public String updated;
    public String qingnum;
    public String deleted;
    public String user_id;
    public String zizhi;
}
