/*
 * Wraps a list of TestCategoryModel entries.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class TestCategoryListModel implements IModel{

    public List<TestCategoryModel> list;
    
}
