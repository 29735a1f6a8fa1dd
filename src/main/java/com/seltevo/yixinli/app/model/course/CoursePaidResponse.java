/*
 * Reply after a course payment: an id, a url, a token and the paying UserModel.
 */
package com.seltevo.yixinli.app.model.course;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.UserModel;

public class CoursePaidResponse implements IModel {

    public String id;
    public String url;
    public String token;
    public UserModel user;
}
