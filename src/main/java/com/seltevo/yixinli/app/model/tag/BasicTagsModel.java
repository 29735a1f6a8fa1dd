/*
 * Holds a size count and two arrays of the package's top-level TagModel, custome_tag and base_tag.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

public class BasicTagsModel implements IModel{

    public int size;
    public TagModel[] custome_tag;
    public TagModel[] base_tag;
    
}
