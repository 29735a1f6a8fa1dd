/*
 * Data holder for one course. Most fields are Strings, prices included, while flag, tag_id and the
 * view and join counts are parsed as ints.
 */
package com.seltevo.yixinli.app.model.course;

import com.seltevo.yixinli.app.model.IModel;

public class CourseModel implements IModel {


    /**
     * Named int values 3 and 4. Their names tie them to live courses, and flag is the int field
     * they can be compared with.
     */
    public final static int LIVE_FLAG_ONE = 3;
    public final static int LIVE_FLAG_TWO = 4;

    private static final long serialVersionUID = -3540346372516533930L;

    public String id;
    public String title;
    public String status;
    public String cover;
    public String img_url;
    public String tuijianyu;
    public String xianjia;
    public String kaikeshijian;
    public int flag;
    public int tag_id;
    public int viewnum;
    public int joinnum;
    public String youxiaoqi;
    public String yuanjia;
    public String yijuhua;

    public String created;
    public String updated;

}
