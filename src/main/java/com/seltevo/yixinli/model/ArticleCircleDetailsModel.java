/*
 * Full article record for detail screens. It adds the body, the link, the favorite state and the
 * users who favorited it to the list-level fields.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

/**
 * 文章的实体类
 */
public class ArticleCircleDetailsModel implements IModel {
    private static final long serialVersionUID = 2759107818718423453L;

    public String id;
    public String created;
    public String title;
    public String cover;
    public String brief;
    public String content;
    public SiteModel site;
    public String url;
    public int viewnum;
    public int commentnum;
    public int is_favorite;
    public int favoritenum;
    /**
     * Starts null rather than empty, so readers must check it before iterating.
     */
    public List<UserModel> favorite_users = null;

    public ArticleCircleDetailsModel() {
    }
}
