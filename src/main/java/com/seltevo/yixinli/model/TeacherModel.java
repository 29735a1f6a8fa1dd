/*
 * Holds a teacher summary with user_id, nickname, avatar, goodat, brief and an int yuyuenum.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class TeacherModel implements IModel {
    private static final long serialVersionUID = 8490441601345566445L;
    public String user_id;
    public String nickname;
    public String avatar;
    public String goodat;
    public int yuyuenum;
    public String brief;


}
