/*
 * Deprecated holder for a subscription status flag and a list of search tags.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.model.tag.SearchTagModel;

import java.util.List;

@Deprecated
public class IsSubscribedModel implements IModel {
    private static final long serialVersionUID = 4142573422471943875L;
    public int status;//0,未订阅 1,已订阅
    /**
     * Stays null until assigned, unlike the lists in this package that start empty.
     */
    public List<SearchTagModel> tags;
}
