/*
 * Counselor profile covering identity, credentials, service methods, location, ratings and counts.
 * Most fields are filled by name from JSON, and the three annotated setters catch fastjson keys
 * that differ from the field names.
 */
package com.seltevo.yixinli.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询师详情实体类
 */
public class CounselorDetailsModel implements IModel {

    private static final long serialVersionUID = 168277226963070703L;

    public String id;
    public UserModel user;
    public String user_id;
    public ChenghaoModel chenghao;
    public String name;
    public String chenghao_id;
    public String brief;          // 介绍
    public String gender;         // 性别
    public String way_set_id;     // 服务方式ID
    /**
     * Starts empty, not null.
     */
    public List<CounselWayModel> way_type_set = new ArrayList<CounselWayModel>();
    public String cover;           // 头像
    public String shenfenzheng;    // 身份证
    public String shenfenzhengimg; // 身份证图
    public String zigezheng;      // 资格证
    public String xuelizheng;      // 学历证
    public String wenti_set_id;   // 擅长问题ID

    public String xueli_id;        // 学历ID
    public String address;
    public String honor;           // 荣誉
    public String reason;          // 申请（提交的）理由
    public String status;          // 状态
    public String rawname;
    public String rawpwd;
    public String updated;
    public int sort;

    public int like_ratenum;      // 点赞数
    public String created;     // 创建时间

    public String shipinjiage;
    public String jiaoyu;
    public String province;
    public String city;
    public String phone;
    public String email;
    public String zixunfangxiang;
    public String lingyu;

    public int xiangzixunnum;
    public String yuyinjiage;
    public String way_set;
    public String alipay;
    public String mianjiage;
    public int rate_percent;

    public int zixunnum;

    /**
     * fastjson calls this for the JSON key "username" and stores the value in name.
     */
    @JSONField(name = "username")
    public void setUserName(String userName) {
        this.name = userName;
    }

    /**
     * The JSON key "location" is stored in city.
     */
    @JSONField(name = "location")
    public void setLocation(String location) {
        this.city = location;
    }

    /**
     * The JSON key "ziXunNum" is stored in zixunnum.
     */
    @JSONField(name = "ziXunNum")
    public void setZixunnum(int zixunTime) {
        this.zixunnum = zixunTime;
    }

    public CounselorDetailsModel() {
    }
}
