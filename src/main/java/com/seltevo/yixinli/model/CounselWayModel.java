/*
 * Service-method entry with value, name, slug and sort order.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 服务方式实体类
 */
public class CounselWayModel implements Serializable {
    private static final long serialVersionUID = -6540914779592942541L;
    public String value;
    public String name;
    public int sort;
    public String slug;

    public CounselWayModel() {
    }
}
