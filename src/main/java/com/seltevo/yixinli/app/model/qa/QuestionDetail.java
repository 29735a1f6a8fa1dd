/*
 * Full question data: author, state counters, tags and int flags such as is_incognito, is_store
 * and is_baobao.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.QuestionTagModel;
import com.seltevo.yixinli.model.UserModel;

public class QuestionDetail implements IModel {
    private static final long serialVersionUID = -7372886538841306048L;

    public String id;
    public String title;
    public String content;
    public String created;
    public int baobaonum;
    /**
     * Nested counters object: views, total likes and answers as ints.
     */
    public QuestionState questionstate;
    public int commentnum;
    public UserModel user;
    public int is_incognito;
    public int is_store;
    public int is_baobao;
    public int jin;
    public QuestionTagModel[] tags;
}
