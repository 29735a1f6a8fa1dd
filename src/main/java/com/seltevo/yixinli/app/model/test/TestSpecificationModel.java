/*
 * Holds a title and an intro string.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class TestSpecificationModel implements IModel{

    public String title;
    public String intro;
    
}
