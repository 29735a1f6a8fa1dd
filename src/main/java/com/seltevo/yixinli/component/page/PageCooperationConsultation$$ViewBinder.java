/*
 * Binds the ten annotated view fields of PageCooperationConsultation to the views with matching
 * ids under source, and sets all ten back to null in unbind.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class PageCooperationConsultation$$ViewBinder<T extends PageCooperationConsultation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent, quoting the Java field name, which can
    // differ from the id name as it does here.
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tv_expertName'");
    // castView casts to the field's declared type, so a layout view of another type fails at bind
    // time.
    target.tv_expertName = finder.castView(view, R.id.tv_expert_name, "field 'tv_expertName'");
    view = finder.findRequiredView(source, R.id.rl_expert_status, "field 'rl_expert_status'");
    target.rl_expert_status = finder.castView(view, R.id.rl_expert_status, "field 'rl_expert_status'");
    // The field layout_blank takes the view with id layout_blank_no_order and needs no cast
    // because it is a plain View.
    view = finder.findRequiredView(source, R.id.layout_blank_no_order, "field 'layout_blank'");
    target.layout_blank = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.iv_expert_avatar, "field 'iv_expertAvatar'");
    target.iv_expertAvatar = finder.castView(view, R.id.iv_expert_avatar, "field 'iv_expertAvatar'");
    view = finder.findRequiredView(source, R.id.tv_total_connect, "field 'tv_totalConnect'");
    target.tv_totalConnect = finder.castView(view, R.id.tv_total_connect, "field 'tv_totalConnect'");
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'rl_expert'");
    target.rl_expert = finder.castView(view, R.id.rl_expert, "field 'rl_expert'");
    view = finder.findRequiredView(source, R.id.tv_handle_order, "field 'tv_handle_order'");
    target.tv_handle_order = finder.castView(view, R.id.tv_handle_order, "field 'tv_handle_order'");
    view = finder.findRequiredView(source, R.id.rl_handle_order, "field 'rl_handle_order'");
    target.rl_handle_order = finder.castView(view, R.id.rl_handle_order, "field 'rl_handle_order'");
    // The order list view is not among these bindings; the page finds it itself with findViewById.
    view = finder.findRequiredView(source, R.id.gl_server_info, "field 'gl_serverInfo'");
    target.gl_serverInfo = finder.castView(view, R.id.gl_server_info, "field 'gl_serverInfo'");
  }

  @Override public void unbind(T target) {
    target.tv_expertName = null;
    target.rl_expert_status = null;
    target.layout_blank = null;
    target.rl_content = null;
    target.iv_expertAvatar = null;
    target.tv_totalConnect = null;
    target.rl_expert = null;
    target.tv_handle_order = null;
    target.rl_handle_order = null;
    target.gl_serverInfo = null;
  }
}
