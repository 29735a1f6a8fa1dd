/*
 * Holds one tag's id and name, both kept as strings.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class QuestionTagModel implements IModel {
    private static final long serialVersionUID = 4349442463306654416L;
    public String id;
    public String name;

}
