/*
 * Holds one message that links two users to an object through object_name and object_id. It
 * declares no serialVersionUID.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class ScrollMessageModel implements IModel {

    public String user_id;
    public String to_user_id;
    public String title;
    public String object_name;
    public String object_id;
    public String created;
    public String created_since;
}
