/*
 * Cookie record whose getters format its parts as cookie attribute strings.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**Cookie的实体类
 */
public class CookiesModel implements IModel {


    public String cookie_key;
    public String cookie_value;
    public String cookie_path;
    public String cookie_domain;
    public int cookie_expire;

    public CookiesModel() {
    }

    /**
     * Joins key, value, domain and path with "=" and ";". Key "a", value "1", domain "d" and path
     * "/" give "a=1;Domain=d;Path=/". cookie_expire is left out, and null parts print as "null".
     */
    public String getCookieKeyAndNameString() {
        return cookie_key + "=" + cookie_value + ";" + "Domain=" + cookie_domain + ";" + "Path=" + cookie_path;
    }

    public String getCookiePathString() {
        return "Path=" + cookie_path;
    }

    public String getDomainString() {
        return "Domain=" + cookie_domain;
    }
}
