/*
 * Describes one category by id, name, cover and sort, all stored as strings.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestCategoryModel implements IModel{

    /**
     * ID_PAID is the string "-1", so matching it against id needs string equality rather than a
     * numeric comparison.
     */
    public static final String ID_PAID = "-1";
    
    public String id;
    public String name;
    public String cover;
    public String sort;
}
