/*
 * Holds one launch ad with its start and end, image, url, channel and sort values, all as strings.
 */
package com.seltevo.yixinli.model;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.app.model.IModel;

public class StartAppAdModel implements IModel {
    public String id;
    public String adsite_id;
    public String oid;
    public String start;
    public String end;
    public String title;
    public String title2;
    public String image;
    public String url;
    public String microUrl_id;
    public String sort;
    public String channel;//（1=苹果，2=华为手机，3=小米手机，4=三星手机，5=豌豆荚）
    public String version;

    /**
     * Serialises the whole object with fastjson, so the printed form follows whatever fields
     * fastjson picks up. Adding a field changes the output.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
