/*
 * Holds a user's saved test records as TestsModel entries plus a count string. The list starts
 * empty.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class MyTestsModel implements IModel {
    private static final long serialVersionUID = 1935642523358561812L;

    public String num;
    public List<TestsModel> favorite = new ArrayList<>();
}
