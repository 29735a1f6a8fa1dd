/*
 * Advertisement record, fields only. Besides its display fields it carries an ad-slot key in
 * adsite_id; unset fields stay null or 0.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**广告实体类
 */
public class AdModel implements IModel {
    private static final long serialVersionUID = 2867834449125502175L;

    public String id;
    public String image;
    public String start;
    public String end;
    public int flag;
    public String microUrl_id;
    public String type;
    public String value;
    public String url;
    public String title;
    public String cover;
    public String sort;
    public String title2;
    public String adsite_id;//广告位标识
    public String oid;

    public AdModel() {
    }
}
