/*
 * Expert Q&A events split into ongoing (on) and ended (off) lists of ModelEntity; both lists start
 * empty.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class ExpertAnswerListModel implements IModel {
    private static final long serialVersionUID = -7154412695279102685L;
    public List<ModelEntity> on = new ArrayList<>();
    public List<ModelEntity> off = new ArrayList<>();

    /**
     * One event with its teacher and tags. state and localTitle are set locally, not taken from
     * the event fields.
     */
    public static class ModelEntity implements IModel{

        public static final int STATE_ON = 0;
        public static final int STATE_OFF = 1;
        public String id;
        public String cover;
        public String title;
        public String start_end;
        public String content;
        public String questionnum;
        public String answernum;
        public String category_id;
        public TeacherModel teacher;
        public List<TagModel> tags = new ArrayList<>();
        /**
         * Defaults to STATE_OFF (1), so an entry counts as ended unless code sets STATE_ON.
         */
        public int state = STATE_OFF;// 本项目自定义的状态,0-正在进行中，1-结束了方便别处判断
        public String localTitle;

        public ModelEntity() {
        }

        /**
         * Builds an entry that carries only localTitle, with every other field at its default.
         */
        public ModelEntity(String localTitle) {
            this.localTitle = localTitle;
        }
    }
}
