/*
 * One question row in a list, with its author, tags and an int is_incognito flag.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.UserModel;

import java.util.List;

public class QuestionListModel implements IModel {


    public String id;
    public String title;
    public String content;
    public String comment_num;
    public String publish;
    public UserModel user;
    /**
     * Uses the nested TagModel below (id and name only), not the tag package's TagModel.
     */
    public List<QuestionListModel.TagModel> tags;
    public int is_incognito;

    public static class TagModel implements IModel {
        public String id;
        public String name;

    }
}
