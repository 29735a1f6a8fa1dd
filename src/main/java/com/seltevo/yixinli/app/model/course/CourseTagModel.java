/*
 * One course tag. Ids, the parent id and the depth are kept as Strings.
 */
package com.seltevo.yixinli.app.model.course;

import com.seltevo.yixinli.app.model.IModel;

public class CourseTagModel implements IModel {
    
    public String id;
    public String name;
    public String pid;
    public String icon;
    public String custome_tag_id;
    public String depth;

}
