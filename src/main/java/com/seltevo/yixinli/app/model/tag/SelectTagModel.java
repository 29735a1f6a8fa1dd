/*
 * Carries two lists of TagChildModel, custome_tag and base_tag. Each TagChildModel is a parent tag
 * whose child_tags hold nested TagModel leaves, so the data forms a two-level tree. Every list
 * field starts as an empty ArrayList, so a new instance can be iterated without null checks.
 * Unlike the top-level TagModel, every field here is a String, depth included.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class SelectTagModel implements IModel{
    private static final long serialVersionUID = -6407425026087806291L;
    
    public List<TagChildModel> custome_tag = new ArrayList<TagChildModel>();
    public List<TagChildModel> base_tag = new ArrayList<TagChildModel>();
    
    public static class TagChildModel implements IModel{
        private static final long serialVersionUID = -6528172223619633663L;
        
        public String id;
        public String depth;
        public String name;
        public String custome_tag_id;
        public String pid;
        public List<TagModel> child_tags = new ArrayList<TagModel>();
    }
    
    /**
     * Inside this class, this nested TagModel hides the package-level TagModel, so child_tags
     * above refers to this leaf type, which has no child list of its own.
     */
    public static class TagModel implements IModel{
        private static final long serialVersionUID = -3624543276959021652L;

        public String id;
        public String name;
        public String custome_tag_id;
        public String depth;
        public String pid;
        
    }
}
