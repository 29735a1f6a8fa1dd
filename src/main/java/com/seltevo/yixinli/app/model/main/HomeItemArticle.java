/*
 * Article details for a home entry: a view count and the author name.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;

public class HomeItemArticle implements IModel {
    
    private static final long serialVersionUID = 9152912068580320566L;
    
    public int viewNum;
    
    public String author;
    
    
}
