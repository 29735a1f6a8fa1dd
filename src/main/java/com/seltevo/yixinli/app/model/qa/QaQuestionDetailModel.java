/*
 * Question detail page data: the question, its answers, the counters and recommended questions.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class QaQuestionDetailModel implements IModel {
    public QuestionDetail question;
    /**
     * Declared as ArrayList, not List, so callers get ArrayList methods without a cast.
     */
    public ArrayList<AnswerItem> answers;
    public StateModel state;
    public List<OtherQuestionModel> recommend_question;

    /**
     * Same counter names as QuestionState, but held as Strings here.
     */
    public static class StateModel implements IModel {

        public String seenum;
        public String answernum;
        public String totalzan;
    }
}
