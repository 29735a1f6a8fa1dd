/*
 * Holds a user account's identity fields, profile and counter sub-objects, int role and relation
 * flags, and teacher details.
 */
package com.seltevo.yixinli.model;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.app.model.IModel;

public class UserModel implements IModel {
    private static final long serialVersionUID = -3787414916872324938L;

    public String id;
    public String user_id;
    public String username;
    public String nickname;
    public String phone;
    public String cover;
    public int is_intend;//意向咨询师
    public String original_image; //原图片
    /**
     * UserBaseModel supplies the derived gender, region and age. UserCounterModel holds the
     * totals.
     */
    public UserBaseModel base;
    public UserCounterModel counter;
    public String avatar;
    public int is_active;
    public String honor;

    public int is_site;
    public int is_teacher;
    public int is_follow;
    public int is_support;
    public int is_favorite;
    public CounselorDetailsModel teacher;

    /**
     * Renders the whole object as a fastjson string, including the nested base, counter and
     * teacher when they are set.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
