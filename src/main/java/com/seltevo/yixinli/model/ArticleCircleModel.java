/*
 * Article list entry: title, cover, brief, source site and counters, without the body or per-user
 * state.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 文章的实体类
 */
public class ArticleCircleModel implements IModel {
    private static final long serialVersionUID = 8306292568057494646L;

    public String id;
    public String created;
    public String title;
    public String cover;
    public String brief;
    public SiteModel site;
    public int viewnum;
    public int commentnum;
    public int favoritenum;


    public ArticleCircleModel() {
    }
}
