/*
 * Holds a site's profile: contact details, location, cover, brief and owner as UserModel. It also
 * holds a favorite flag and a favorite count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class SiteModel implements Serializable {
    private static final long serialVersionUID = 9170180824792801210L;

    public String id;
    public String user_id;
    public String title;
    public String address;
    public String phone;
    public String weixin;
    public String cover;
    public String brief;
    public String created;
    public String city;
    public String province;
    /**
     * An int flag rather than a boolean, so readers compare it against a number.
     */
    public int is_favorite;
    public int favnum;
    public UserModel user;
}
