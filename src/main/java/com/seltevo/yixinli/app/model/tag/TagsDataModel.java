/*
 * Holds a size count and the custome_tag and base_tag lists of NewTagModel nodes. Both lists stay
 * null unless something assigns them.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

@Deprecated
public class TagsDataModel implements IModel{
    private static final long serialVersionUID = -455632546076171846L;
    
    public int size;
    public List<NewTagModel> custome_tag;
    public List<NewTagModel> base_tag;
    
}
