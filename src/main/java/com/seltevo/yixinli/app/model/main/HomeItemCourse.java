/*
 * Course details for a home entry: a float price and a join count.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;

public class HomeItemCourse implements IModel {
    
    private static final long serialVersionUID = 8694201268410670184L;
    
    public float price;
    
    public int joinNum;
    
    
}
