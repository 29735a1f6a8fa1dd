/*
 * Comment with its author, timestamp and text.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**
 * 评论实体类
 */
public class CommentModel implements IModel {
    private static final long serialVersionUID = -616563492521578914L;

    public String id;
    public UserModel user;
    public String created;
    public String content;

    public CommentModel() {
    }
}
