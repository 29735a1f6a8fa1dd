/*
 * Reply that pairs an appointment id with the related UserModel.
 */
package com.seltevo.yixinli.app.model.consult;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.UserModel;

public class AppointResponse implements IModel {

    public String id;
    public UserModel user;
}
