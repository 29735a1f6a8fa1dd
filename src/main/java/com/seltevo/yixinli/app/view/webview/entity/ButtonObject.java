/*
 * Plain data holder wrapping a list of ButtonItem entries, implementing IModel.
 */
package com.seltevo.yixinli.app.view.webview.entity;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

public class ButtonObject implements IModel {

    public List<ButtonItem> btnList;

}
