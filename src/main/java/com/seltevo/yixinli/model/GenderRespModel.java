/*
 * An empty IModel type with no fields or members of its own.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class GenderRespModel implements IModel {
}
