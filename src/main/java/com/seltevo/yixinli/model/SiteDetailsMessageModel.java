/*
 * Holds one message on a site with its author, the replied-to user and a nested list of replies.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailsMessageModel implements IModel {
    private static final long serialVersionUID = 1219658147401936608L;

    public String id;//留言ID
    public String user_id;
    public String reply_user_id;//回复用户ID
    public String content;  //留言内容
    public String created;
    public UserModel user;
    public UserModel replyuser;
    /**
     * Starts empty. Each reply has its own user and replyuser, separate from the ones on the
     * parent message.
     */
    public List<SiteDetailsMessageReplayModel> reply = new ArrayList<SiteDetailsMessageReplayModel>();
}
