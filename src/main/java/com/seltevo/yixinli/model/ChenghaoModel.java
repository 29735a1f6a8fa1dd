/*
 * Title record with an id, a name and a sort value.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 称号实体类
 */
public class ChenghaoModel implements Serializable {
    private static final long serialVersionUID = 2003046973456728662L;
    public String id;
    public String name;
    public int sort;

    public ChenghaoModel() {
    }
}
