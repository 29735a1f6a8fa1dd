/*
 * Holds the home screen sections as lists: categories, hot items, new lessons and new items. Each
 * list starts as an empty ArrayList, so a new instance holds no null lists.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.model.FmCategoryModel;
import com.seltevo.yixinli.model.FmModel;

import java.util.ArrayList;
import java.util.List;

public class FmHomeModel implements IModel {

    private static final long serialVersionUID = 226978220855722599L;

    public List<FmCategoryModel> category = new ArrayList<FmCategoryModel>();
    public List<FmModel> hot_fm = new ArrayList<FmModel>();
    public List<FmModel> new_lesson = new ArrayList<FmModel>();
    public List<FmModel> new_fm = new ArrayList<FmModel>();

}
