/*
 * Groups an article list and a favorite list, both null until set, with a count kept as a string.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class MyArticleModel implements IModel {
    private static final long serialVersionUID = 721421207169895342L;

    public String num;
    public List<ArticleModel> article;
    public List<ArticleModel> favorite;

}
