/*
 * Holds one comment on a test with its author as a UserModel. replynum and zannum are strings, and
 * created_str sits beside created.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class TestCommentModel implements IModel {
    private static final long serialVersionUID = 3813249510013872867L;
    public String id;
    public String role_id;
    public String user_id;
    public String content;
    public String created;
    public String created_str;
    public String replynum;
    public String zannum;
    public String role;
    public UserModel user;
}
