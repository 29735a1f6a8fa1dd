/*
 * Course home payload with three course lists (free, live and best), the tag list and banner ads
 * as lists.
 */
package com.seltevo.yixinli.app.model.course;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.AdModel;

import java.util.List;

public class CourseHomeModel implements IModel {

    public List<CourseModel> free;
    public List<CourseModel> live;
    public List<CourseModel> best;

    public List<CourseTagModel> tags;
    public List<AdModel> banner;

}
