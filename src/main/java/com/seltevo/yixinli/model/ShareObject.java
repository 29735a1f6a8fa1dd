/*
 * Carries the same four string fields as ShareModel, declared in a different order, as a separate
 * type.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class ShareObject implements IModel {
    private static final long serialVersionUID = -966981962207808588L;

    public String url;
    public String cover;
    public String title;
    public String content;

}
