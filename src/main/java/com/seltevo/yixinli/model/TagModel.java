/*
 * Subclasses the app TagModel of the same simple name and adds only a serialVersionUID.
 */
package com.seltevo.yixinli.model;

public class TagModel extends com.seltevo.yixinli.app.model.tag.TagModel {
    private static final long serialVersionUID = -7985783586945923684L;
}
