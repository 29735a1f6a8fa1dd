/*
 * Extends UserModel but redeclares user_id, username, nickname and avatar. These hide the parent's
 * fields of the same names, so which copy is read depends on the static type.
 */
package com.seltevo.yixinli.model;

public class QaUserModel extends UserModel {
    private static final long serialVersionUID = -1485660145508348043L;

    public String user_id;
    public String username;
    public String nickname;
    public String avatar;
    public String level;
    public String is_superuser;
}
