/*
 * One page of recommended items, with its page number, page size and item list.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class ArticleRecommendDataModel implements IModel {

    private static final long serialVersionUID = 4833454570664136156L;

    public int page;
    public int pageSize;
    public List<ArticleRecommendItemModel> data;
}
