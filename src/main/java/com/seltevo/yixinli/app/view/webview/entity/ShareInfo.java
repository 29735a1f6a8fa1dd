/*
 * Plain data holder with four public string fields (title, desc, link and imgUrl), implementing
 * IModel.
 */
package com.seltevo.yixinli.app.view.webview.entity;

import com.seltevo.yixinli.app.model.IModel;

public class ShareInfo implements IModel {

    public String title;
    public String desc;
    public String link;
    public String imgUrl;

}
