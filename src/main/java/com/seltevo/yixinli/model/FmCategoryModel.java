/*
 * FM program record with name, image, subscribed flag and sort order.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * FM节目实体类
 */
public class FmCategoryModel implements IModel {
    private static final long serialVersionUID = 8950722724831015137L;
    public String id;
    public String name;//订阅的节目名称
    public String cover;//订阅的节目图片
    public int flag;//是否订阅
    public int sort;//排序


    public FmCategoryModel() {
    }
}
