/*
 * Holds a single url string.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class PostCepingModel implements IModel{

    public String url;
    
}
