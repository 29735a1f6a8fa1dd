package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Compared with TeacherProfile, this adds prices, counts, rating fields, way_type_set and the
 * nested user.
 */
public class Teacher implements Serializable
{

	public String id;
	public String phone;//	手机号码
	public String user_id;//	会员ID
	public String status;//	审核状态
	public String xueli_id;//	学历ID
	public String jiaoyu;//	教育背景
    public String email;//	邮箱
    public String name;//	姓名
    public String address;//	地址
    public String gender;//	性别
    public String created;
    public String updated;
    public String brief;
    public String reason;
    	
    public int like_ratenum;
    /**
     * like_ratenum and rate_percent are separate ints; neither is derived from the other here.
     */
    public int rate_percent;
	
	public String chenghao_id;//	称号ID
	public String way_set;//	付费方式，与way_set_id对应
	public String way_set_id;//	付费方式ID，与way_set对应
	public String lingyu;//	咨询师专属领域列表
	public String province;//	省份
	public String city;//	城市
	public String wenti_set_id;//	问题设置，咨询的问题类型ID，多项按逗号分开
	public String zixunfangxiang;
	
	public int xiangzixunnum;//	成功咨询次数
	
    /**
     * Prices default to -1.0 so an unset price can be told apart from a real 0.
     */
    public float yuyinjiage = -1.0F;//	语音价格
    public float shipinjiage = -1.0F;
    public float mianjiage = -1.0F;//	面咨价格
    
    public int zixunnum;//	预约咨询次数
    public int sort;//	排序

    public String shenfenzheng;//	身份证
    public String zigezheng;//	资格证
    public String cover;//	咨询师封面
    public String xuelizheng;//	学历证
    public String rawname;//	代理商名称
    public String rawpwd;//	代理商管理平台初始密码
    public String alipay;//	支付宝
    public String shenfenzhengimg;//	身份证照片
	
	/**
	 * Starts empty; it is kept apart from the way_set and way_set_id strings.
	 */
	public List<WayType> way_type_set = new ArrayList<WayType>();

    public User user;//	用户信息
	public Honor chenghao;

    /** The counselor's fields of work, as listed. */
    public String getSkillDetails() {
        return lingyu;
    }

    public String getSkillSummary() {
        return brief;
    }
}
