/*
 * Holds one topic summary with author, category and display data. viewType selects between the
 * VIEW_TYPE_HOT and VIEW_TYPE_NEW constants.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class TopicModel implements IModel {
    private static final long serialVersionUID = 3770842259526465637L;

    public static final int VIEW_TYPE_HOT = 0;
    public static final int VIEW_TYPE_NEW = 1;

    public String id;
    public String user_id;
    public String category_id;
    public String title;
    public String description;
    public String brief;
    public String cover;
    public String created;
    public String created_since;
    public String honor;
    public String desc;
    public String price;
    public String username;
    public String city;
    public UserModel user;
    public CategoryModel category;
    /**
     * A single string here, unlike the tag list in TopicDetail.
     */
    public String tags;
    public String zxnum;
    public String avatar;

    /**
     * Defaults to 0, which equals VIEW_TYPE_HOT.
     */
    public int viewType;

}
