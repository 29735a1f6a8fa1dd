/*
 * Article record holding content, author, sharing fields, counters and the current user's like,
 * comment and favorite flags.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 文章的实体类
 */
public class ArticleModel implements IModel {
    private static final long serialVersionUID = -4406223898223043000L;
    public String id;
    public String created;
    public String title;
    public String tags;
    public String tags_main;
    public String cover;
    public String type;
    public String brief;
    public String url;
    public String author;
    public UserModel user;
    public String content;
    public String share_title;
    public String share_url;
    public int zannum;//喜欢
    /**
     * A String, while the other counters are ints, so it needs parsing before arithmetic.
     */
    public String viewnum;//浏览数
    public int commentnum;//评论数
    public int favoritenum;//收藏数

    public int is_like;//是否喜欢
    public int is_comment;//是否评论过
    public int is_favorite;//是否收藏过
    public String new_created;

    public ArticleModel() {
    }
}
