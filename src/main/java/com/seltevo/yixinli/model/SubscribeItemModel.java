package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class SubscribeItemModel implements IModel {
    private static final long serialVersionUID = -7833916516725816015L;

    /**
     * These are the values object_name is compared with; question and quan have no constant here.
     */
    public static final String OBJECT_NAME_ARTICLE = "article";
    public static final String OBJECT_NAME_TEACHER_TOP = "teacher.topic";
    public static final String OBJECT_NAME_CESHI = "ceshi";
    public static final String OBJECT_NAME_FM_BROADCAST = "fm.broadcast";

    public String id;//内容id
    public String cover;//封面
    public String title;//标题
    public String type;//计费类型
    /**
     * Price is text, with "0" meaning free and anything larger a price, so parse it before
     * comparing.
     */
    public String price;//计费情况（0免费，>0表示价格）
    public String brief;//简介
    public String honor;//荣誉
    public String created;//创建时间
    public String author;//作者
    public int viewnum;//查看人数
    public int joinnum;//参与人数
    public String nickname;//老师名字
    public String speak;//演讲人
    public String url;//FMurl
    public String avatar;//头像地址
    public int is_favorite;//是否收藏，1是，0否
    public int zixunnum;//咨询量


    public String object_name;
    public String object_id;
    public String content;

    /**
     * The flag codes are separate from object_name, so the two must be read on their own terms.
     */
    public int flag; //区分项目的标识，0为测试，1为FM，2为文章

    /**
     * Each of these stays null unless assigned; use the one that matches object_name.
     */
    public ArticleModel article;  //对应地 object_name = "article"
    public FmModel broadcast;            //对应地 object_name = "fm.broadcast"
    public TestModel ceshi;               //对应地 object_name = "ceshi"
    public QuestionModel question;         //对应地 object_name = "question"
    public ArticleCircleModel quan;          //对应地 object_name = "quan"
    public TestModel test;  //  心理测试订阅信息
    public TopicModel topic; // 老师直播订阅信息

}
