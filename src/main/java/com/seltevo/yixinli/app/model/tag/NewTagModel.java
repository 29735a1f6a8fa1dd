/*
 * Describes one node in a tag tree. depth and pid place it under a parent, child_tags holds nested
 * NewTagModel nodes, and isSelected carries selection state.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

/**
 * 新的标签方式
 * 可以提供多级标签
 */
@Deprecated
public class NewTagModel implements IModel{
    private static final long serialVersionUID = 7151263583754082523L;
    
    public int id;
    public String name;
    public int depth;
    public int pid;
    public int custome_tag_id;
    public List<NewTagModel> child_tags;
    public boolean isSelected;
}
