/*
 * Holds one reply under a site message, with its author and the user it answers, both as
 * UserModel.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class SiteDetailsMessageReplayModel implements IModel {
    private static final long serialVersionUID = -6114789062697213264L;

    public String id;
    public String created;
    public String content;
    public UserModel user;
    public UserModel replyuser;
}
