/*
 * Deprecated holder for a test category's id, name, cover, sort value and type.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

@Deprecated
public class TestCategoryModel implements Serializable {

    private static final long serialVersionUID = -3146809679980173162L;

    public int id;
    public String name;
    public String cover;
    public int sort;
    public int type;

}
