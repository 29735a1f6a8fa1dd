/*
 * Plain data holder for one collected test entry. Every field is a String, counts included, so
 * numeric use needs parsing.
 */
package com.seltevo.yixinli.app.model.collection;

import com.seltevo.yixinli.app.model.IModel;

public class TestCollectionModel implements IModel {
    
    public String category_id;
    public String cover;
    public String commentnum;
    public String id;
    public String title;
    public String viewnum;
    public String brief;
    public String content;
}
