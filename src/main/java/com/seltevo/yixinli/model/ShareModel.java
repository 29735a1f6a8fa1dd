/*
 * Holds the four strings of a share entry: cover, title, url and content.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class ShareModel implements IModel {
    private static final long serialVersionUID = -3197465038717256999L;
    public String cover;
    public String title;
    public String url;
    public String content;
}
