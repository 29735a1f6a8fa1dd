/*
 * The user's subscribed tags, returned with an int status.
 */
package com.seltevo.yixinli.app.model.main;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.model.tag.TagModel;

public class MySubscribeTags implements IModel{

 public int status;
 public TagModel[] tags;
}
