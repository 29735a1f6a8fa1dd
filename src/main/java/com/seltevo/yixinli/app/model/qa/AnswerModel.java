/*
 * Flat answer record. Every field is a String, zannum included.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

public class AnswerModel implements IModel {

    private static final long serialVersionUID = 7769020643404615081L;

    public String id;
    public String user_id;
    public String teacher_id;
    public String content;
    public String created;
    public String nickname;
    public String avatar;
    public String zannum;
}
