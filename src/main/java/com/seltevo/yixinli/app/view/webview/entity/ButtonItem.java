/*
 * Plain data holder with three public string fields, implementing IModel.
 */
package com.seltevo.yixinli.app.view.webview.entity;

import com.seltevo.yixinli.app.model.IModel;

public class ButtonItem implements IModel {

    public String name;
    public String visible;
    public String showName;

}
