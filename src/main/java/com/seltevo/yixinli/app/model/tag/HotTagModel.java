/*
 * Holds a size count and a list of SearchTagModel entries. data starts as an empty ArrayList, so a
 * newly constructed instance has no null list.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class HotTagModel implements IModel{
    private static final long serialVersionUID = 5691704252619184723L;
    
    public int size;
    public List<SearchTagModel> data = new ArrayList<SearchTagModel>();

}
