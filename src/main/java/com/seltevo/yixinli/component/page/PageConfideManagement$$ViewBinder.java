/*
 * Connects the list view and blank layout fields of PageConfideManagement to the views with
 * matching ids under source, failing with the quoted field name when either id is absent; unbind
 * sets both fields back to null.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class PageConfideManagement$$ViewBinder<T extends PageConfideManagement> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listen_list_view, "field 'listen_list_view'");
    target.listen_list_view = finder.castView(view, R.id.listen_list_view, "field 'listen_list_view'");
    view = finder.findRequiredView(source, R.id.blank_layout, "field 'blank_layout'");
    target.blank_layout = view;
  }

  @Override public void unbind(T target) {
    target.listen_list_view = null;
    target.blank_layout = null;
  }
}
