/*
 * Describes a tag node that can nest child TagModel entries and also carries isSelected and value
 * state.
 */
package com.seltevo.yixinli.app.model.tag;

import com.alibaba.fastjson.annotation.JSONField;
import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class TagModel implements IModel {
    private static final long serialVersionUID = -1191073614251530481L;
    
    public String id;
    public String name;
    public int depth;
    public String pid;
    public String custome_tag_id;
    public List<TagModel> child_tags;
    public boolean isSelected;
    public String value;
    
    /**
     * fastjson calls this setter for a tag_id key, so JSON that uses either id or tag_id fills the
     * same id field. setTagName does the same for a tag_name key, writing into name.
     */
    @JSONField(name="tag_id")
    public void setTagId(String tagId){
        this.id = tagId;
    }
    
    @JSONField(name="tag_name")
    public void setTagName(String tagName){
        this.name = tagName;
    }
    
}
