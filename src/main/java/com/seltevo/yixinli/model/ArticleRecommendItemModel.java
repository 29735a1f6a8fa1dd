/*
 * One recommended entry that pairs a type string with several nested content models and flat
 * display fields.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 文章的模型推荐模型
 */
public class ArticleRecommendItemModel  implements IModel{

    private static final long serialVersionUID = -7833916516725816015L;

    public String id;
    public String type;
    public String object_id;
    public String object_name;
    public int is_favorite;
    /**
     * Nested content models; nothing in this class ties which one is set to type.
     */
    public ArticleCircleModel quan;
    public TopicModel topic;
    public ArticleModel article;
    public FmModel broadcast;
    public TestModel ceshi;
    /**
     * ceshi and test are separate fields that share the TestModel type.
     */
    public TestModel test;
    public QuestionModel question;

    /**
     * Flat display fields declared beside the nested models.
     */
    public String cover;
    public int viewnum;
    public String honor;
    public String nickname;
    public String price;
    public String brief;
    public String content;
    public String title;
    public String speak;
    public String created;
    public String url;
    public int flag;

}
