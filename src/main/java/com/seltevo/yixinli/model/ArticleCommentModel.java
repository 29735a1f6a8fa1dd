/*
 * Article comment record whose reply field holds another comment of the same type, so replies
 * nest.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 文章评论的实体类
 */
public class ArticleCommentModel implements Serializable {
    private static final long serialVersionUID = -5184006589906733931L;

    public String id;
    public UserModel user;
    public String created;
    public String created_since;
    public String content;
    public int replynum;
    public int zannum;//点赞
    /**
     * 0 until set, the value used for "not liked".
     */
    public int is_like = 0;//是否赞过
    public ArticleCommentModel reply;

    public ArticleCommentModel() {
    }
}
