/*
 * Article list item whose date and time getters split created at its space and cache the parts in
 * date and time.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 文章的实体类
 */
public class ArticleItemModel implements IModel {
    private static final long serialVersionUID = -2556851380610924502L;
    public String id;
    public String created;// 日期与时间以空格分隔
    public String title;
    public String cover;
    public String type;

    // 自己拼的数据
    public String date;// 日期
    public String time;// 时间

    public ArticleItemModel() {
    }

    /**
     * Re-parses on each call; "A B" gives "A". A null value or one without exactly one space
     * leaves the previous cached value, which starts null.
     */
    public String getDate() {
        if (created != null) {
            String[] temp = created.split(" ");
            if (temp.length == 2) {
                date = temp[0];
            }
        }
        return date;
    }
    /**
     * Same split as getDate but keeps the second part; "A B" gives "B".
     */
    public String getTime() {
        if (created != null) {
            String[] temp = created.split(" ");
            if (temp.length == 2) {
                time = temp[1];
            }
        }
        return time;
    }

}
