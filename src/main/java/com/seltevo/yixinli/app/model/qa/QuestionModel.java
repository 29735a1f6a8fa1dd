/*
 * Flat question record. Every field is a String, including the three time-like fields created,
 * create and new_created.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

public class QuestionModel implements IModel {
    private static final long serialVersionUID = -8004252386835341596L;

    public String id;
    public String user_id;
    public String topic_id;
    public String title;
    public String content;
    public String created;
    public String nickname;
    public String create;
    public String avatar;
    public String commentnum;
    public String is_reply;
    public String new_created;

}
