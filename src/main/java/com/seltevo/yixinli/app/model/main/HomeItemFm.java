/*
 * Broadcast details for a home entry: speaker, media url and view count.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;

public class HomeItemFm implements IModel {
    
    private static final long serialVersionUID = -3513582651173092423L;
    
    public String speak;

    public String url;

    public int viewNum;
    
    
}
