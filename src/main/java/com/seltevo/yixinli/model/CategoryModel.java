/*
 * Named category holding a list of TagModel entries; the list starts empty, not null.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 甄选分类实体类
 */
public class CategoryModel implements Serializable {
    private static final long serialVersionUID = -1033974380556080241L;

    public int id;
    public String name;
    public List<TagModel> tags = new ArrayList<TagModel>();

    public CategoryModel() {
    }
}
