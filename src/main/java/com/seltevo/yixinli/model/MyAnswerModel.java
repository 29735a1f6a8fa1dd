/*
 * Holds a user's answer list with a count that is kept as a string, not a number.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerModel implements IModel {
    private static final long serialVersionUID = 8802253217276288627L;

    /**
     * Starts empty rather than null unless it is reassigned.
     */
    public List<AnswerModel> answer = new ArrayList<>();
    public String num;
}
