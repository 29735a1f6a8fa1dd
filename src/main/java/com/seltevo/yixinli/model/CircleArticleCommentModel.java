/*
 * Comment on a circle article; it carries both the author object and a separate user_id.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class CircleArticleCommentModel implements Serializable {
    private static final long serialVersionUID = 1471835791320620201L;
    public String id;
    public UserModel user;
    public String user_id;
    public String content;
    public String created;
    public CircleArticleCommentModel() {
    }
}
