/*
 * Flat reply holding an id, a repeat field and a url, all strings.
 */
package com.seltevo.yixinli.app.model.consult;

import com.seltevo.yixinli.app.model.IModel;

public class AppointBuyAgainResponse implements IModel {

    public String id;
    public String repeat;
    public String url;
}
