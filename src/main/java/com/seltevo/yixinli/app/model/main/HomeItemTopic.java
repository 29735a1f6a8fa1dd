/*
 * Topic details for a home entry: price, the teacher's name and cover, and consult and view
 * counts.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;

public class HomeItemTopic implements IModel {

    private static final long serialVersionUID = -5057483432954179379L;

    public float price;

    public String teacherName;

    public String teacherCover;

    public int ziXunNum;

    public int viewNum;


}
