/*
 * Holds a topic's details with its teacher, tags and counts. state is an int, with statestr as a
 * separate text field.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class TopicDetail implements IModel {
    private static final long serialVersionUID = 3682664374635109318L;

    public String id;
    public String category_id;
    public String title;
    public String content;
    public String cover;
    public String time;
    public List<TagModel> tags;
    public TeacherModel teacher;

    public String statestr;
    public int state;
    public String seenum;
    public String answernum;
    public String questionnum;

    /**
     * Creates the tag list so that tags starts empty rather than null. It holds this package's
     * TagModel, not the app one.
     */
    public TopicDetail() {
        tags = new ArrayList<TagModel>();
    }
}
