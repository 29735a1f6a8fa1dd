/*
 * Holds a single int total.
 */
package com.seltevo.yixinli.app.model.course;

import com.seltevo.yixinli.app.model.IModel;

public class NotPayCounter implements IModel {


    public int total;

}
