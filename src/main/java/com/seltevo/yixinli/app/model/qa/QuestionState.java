/*
 * Per-question counters for views, total likes and answers, parsed as ints.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

public class QuestionState implements IModel {

    private static final long serialVersionUID = 5790658981291658289L;

    public int seenum;
    public int totalzan;
    public int answernum;
}
