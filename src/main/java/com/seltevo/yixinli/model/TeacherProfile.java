package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * Same fields as Teacher minus prices, counts, rating fields, brief, zixunfangxiang, way_type_set
 * and user; keep both in step when adding shared fields.
 */
public class TeacherProfile implements Serializable
{

	public String id;
	public String status;//	审核状态
	public String phone;//	手机号码
	public String xueli_id;//	学历ID
	public String user_id;//	会员ID
	public String jiaoyu;//	教育背景
    public String email;//	邮箱
    public String name;//	姓名
    public String address;//	地址
    public String gender;//	性别
    public String created;
    public String updated;
    public String reason;
    	
	public String chenghao_id;//	称号ID
	public String way_set;//	付费方式，与way_set_id对应
	public String way_set_id;//	付费方式ID，与way_set对应
	public String lingyu;//	咨询师专属领域列表
	public String province;//	省份
	public String city;//	城市
    public String wenti_set_id;//	问题设置，咨询的问题类型ID，多项按逗号分开
    public int sort;

    public String shenfenzheng;//	身份证
    public String zigezheng;//	资格证
    public String cover;//	咨询师封面
    public String xuelizheng;//	学历证
    public String rawname;//	代理商名称
    public String rawpwd;//	代理商管理平台初始密码
    public String alipay;//	支付宝
    public String shenfenzhengimg;//	身份证照片
    
	public Honor chenghao;
}
