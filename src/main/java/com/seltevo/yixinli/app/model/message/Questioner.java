/*
 * Summary of a questioner: a name, an int num and an array of other strings.
 */
package com.seltevo.yixinli.app.model.message;

import com.seltevo.yixinli.app.model.IModel;

public class Questioner implements IModel {

    private static final long serialVersionUID = -6607898050016398894L;

    public String name;
    public int num;
    public String[] other;
}
