/*
 * Holds a single is_favorite string.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestFavResultModel implements IModel{

    public String is_favorite;
    
}
