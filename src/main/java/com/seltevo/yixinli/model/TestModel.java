/*
 * Holds one test's details. getCategroyName maps its category_id to a display label.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class TestModel implements IModel {
    private static final long serialVersionUID = 6206683091480798084L;

    public String id;
    public String title;
    public String cover;  //封面图片
    public String brief;
    public String content;
    public String created;
    public String created_since;
    public String category_id;
    public String type;
    public String done_id;
    public String done_created_since;
    public int commentnum;
    public int viewnum;
    public static final String TYPE_JUMP = "jump";

    /**
     * Switches on category_id: the strings "1" to "5" give fixed labels, and any other value falls
     * to default, so "9" gives 未知类型. A null category_id throws NullPointerException, because a
     * string switch calls hashCode.
     */
    public String getCategroyName() {
        // This initial value is always replaced by one of the switch branches.
        String name = "";
        switch (category_id) {
            case "1":
                name = "爱情测试";
                break;
            case "2":
                name = "性格测试";
                break;
            case "3":
                name = "能力测试";
                break;
            case "4":
                name = "会员测试";
                break;
            case "5":
                name = "精选测试";
                break;
            default:
                name = "未知类型";
                break;
        }
        return name;
    }
}
