/*
 * One message entry: the action and object it refers to, sender list, recipient and content. It
 * also carries an optional questioner summary.
 */
package com.seltevo.yixinli.app.model.message;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.UserModel;

import java.util.List;

public class MessageItem implements IModel {
    
    private static final long serialVersionUID = 1625878059988596661L;

    public String id;
    public String action_name;
    public String object_name;
    public String object_id;
    public String created;
    public String object_title;
    /**
     * This holds several senders. usernum is a separate int and is not derived from this list's
     * size.
     */
    public List<UserModel> from_user;
    public int usernum;
    public String question_id;
    public Questioner questioner;
    public UserModel to_user;
    public String content;
}
