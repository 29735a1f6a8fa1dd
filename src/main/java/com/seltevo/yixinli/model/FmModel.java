/*
 * Holds one FM broadcast entry as public fields. It has an empty constructor and one that sets ten
 * of the eleven fields.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class FmModel implements IModel {
    private static final long serialVersionUID = 4775846881705306365L;

    public int id;
    public String title;
    public String cover;
    public String content;
    public String url;
    public String speak;
    public int viewnum; //查看人数
    public int is_favorite;//是否收藏，1是，0否
    public String created;
    public String created_since;
    public String img_url;


    public FmModel() {
    }

    /**
     * Sets every field except img_url, which stays null. The argument order differs from the field
     * order: viewnum comes fifth and url ninth.
     */
    public FmModel(int id, String title, String cover, String content, int viewnum, String created, String created_since, String speak, String url, int is_favorite) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.content = content;
        this.viewnum = viewnum;
        this.created = created;
        this.created_since = created_since;
        this.speak = speak;
        this.url = url;
        this.is_favorite = is_favorite;
    }

}
