/*
 * Wires the views of a PageMine to its fields through ButterKnife. bind looks up each required
 * view in source by resource id and stores it on the target, casting it to ImageView or TextView
 * where the field needs that type. unbind sets every one of those fields back to null. Both
 * methods cover the same nineteen fields, so a field added to one must be added to the other.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class PageMine$$ViewBinder<T extends com.seltevo.yixinli.component.page.PageMine> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the root given to ButterKnife.bind. Every lookup is required, so a layout missing
   * any of these ids makes the finder throw here instead of leaving a null field for later code to
   * trip on. The description string names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_layout, "field 'user_layout'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.user_layout = view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // castView casts to the field's declared type and reports the field name if the view is not
    // that type, so the avatar id must be an ImageView in the layout.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.org_tag, "field 'org_tag'");
    target.org_tag = view;
    view = finder.findRequiredView(source, R.id.like_count, "field 'like_count'");
    target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'fans_count'");
    target.fans_count = finder.castView(view, R.id.fans_count, "field 'fans_count'");
    view = finder.findRequiredView(source, R.id.login_layout, "field 'login_layout'");
    target.login_layout = view;
    view = finder.findRequiredView(source, R.id.unlogin_layout, "field 'unlogin_layout'");
    target.unlogin_layout = view;
    view = finder.findRequiredView(source, R.id.mine_message, "field 'mine_message'");
    target.mine_message = view;
    view = finder.findRequiredView(source, R.id.mine_release, "field 'mine_release'");
    target.mine_release = view;
    view = finder.findRequiredView(source, R.id.mine_collection, "field 'mine_collection'");
    target.mine_collection = view;
    view = finder.findRequiredView(source, R.id.mine_appointment, "field 'mine_appointment'");
    target.mine_appointment = view;
    view = finder.findRequiredView(source, R.id.mine_modify_layout, "field 'mine_modify_layout'");
    target.mine_modify_layout = view;
    view = finder.findRequiredView(source, R.id.mine_enter, "field 'mine_enter'");
    target.mine_enter = view;
    view = finder.findRequiredView(source, R.id.mine_fans_follows, "field 'mine_fans_follows'");
    target.mine_fans_follows = view;
    view = finder.findRequiredView(source, R.id.mine_fb, "field 'mine_fb'");
    target.mine_fb = view;
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mine_setting'");
    target.mine_setting = view;
    view = finder.findRequiredView(source, R.id.mine_balance, "field 'mine_balance'");
    target.mine_balance = view;
    view = finder.findRequiredView(source, R.id.red_point_msg, "field 'red_point_msg'");
    target.red_point_msg = view;
  }

  /**
   * Drops the target's references to its views and does nothing to the views themselves.
   */
  @Override public void unbind(T target) {
    target.user_layout = null;
    target.avatar = null;
    target.name = null;
    target.org_tag = null;
    target.like_count = null;
    target.fans_count = null;
    target.login_layout = null;
    target.unlogin_layout = null;
    target.mine_message = null;
    target.mine_release = null;
    target.mine_collection = null;
    target.mine_appointment = null;
    target.mine_modify_layout = null;
    target.mine_enter = null;
    target.mine_fans_follows = null;
    target.mine_fb = null;
    target.mine_setting = null;
    target.mine_balance = null;
    target.red_point_msg = null;
  }
}
