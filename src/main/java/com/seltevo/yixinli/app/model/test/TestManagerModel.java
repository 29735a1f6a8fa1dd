/*
 * Wraps a list of TestItem rows.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class TestManagerModel implements IModel{

    public List<TestItem> list;
    
}
