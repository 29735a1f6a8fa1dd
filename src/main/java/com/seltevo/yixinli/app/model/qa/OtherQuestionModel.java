/*
 * Short reference to another question: id, title and comment count as strings.
 */
package com.seltevo.yixinli.app.model.qa;

import com.seltevo.yixinli.app.model.IModel;

public class OtherQuestionModel implements IModel {
    public String id;
    public String title;
    public String commentnum;
}
