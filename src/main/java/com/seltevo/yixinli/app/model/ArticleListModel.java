/*
 * Holds the articles returned for an article list request as a serializable array.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.model.ArticleModel;

/**
 * 说明：文章列表返回model
 */
public class ArticleListModel implements IModel {

    private static final long serialVersionUID = 307969237910911266L;

    public ArticleModel[] data;
}
