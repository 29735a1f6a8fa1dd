/*
 * Test details for a home entry: a float price and a view count.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;

public class HomeItemTest implements IModel {
    
    private static final long serialVersionUID = 3464444811714316227L;
    
    public float price;
    
    public int viewNum;
}
