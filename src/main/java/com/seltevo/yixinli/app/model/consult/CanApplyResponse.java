/*
 * Holds a single int flag, can_apply, read as a number, not a boolean.
 */
package com.seltevo.yixinli.app.model.consult;

import com.seltevo.yixinli.app.model.IModel;

public class CanApplyResponse implements IModel {

    public int can_apply;
}
