/*
 * Counselor record used outside the detail screen: identity, contact, credentials, location and
 * review status. The title is held as both a ChenghaoModel and its id.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 咨询师实体类
 */
public class CounselorModel implements Serializable {

    private static final long serialVersionUID = -3679915124075321187L;

    public String id;
    public String user_id;        // 用户ID
    public String name;           // 姓名
    public String rawname;        // 名字
    public String phone;
    public String email;
    public String rawpwd;
    /**
     * Full title object; chenghao_id below holds its id on its own.
     */
    public ChenghaoModel chenghao;
    public String chenghao_id;


    public String updated;
    public String created;        // 创建时间
    public int sort;              // 排序

    public String cover;          // 头像
    public String gender;         // 性别
    public String way_set_id;     // 服务方式ID
    public String wenti_set_id;   // 擅长问题ID

    public String shenfenzheng;   // 身份证
    public String shenfenzhengimg;// 身份证图
    public String zigezheng;      // 资格证
    public String xuelizheng;     // 学历证
    public String xueli_id;       // 学历ID

    public String province;
    public String city;
    public String address;

    public String alipay;
    public String way_set;
    public String lingyu;
    public String jiaoyu;         // 教育背景

    public String status;         // 状态
    public String reason;         // 申请（提交的）理由

    public CounselorModel() {
    }
}
