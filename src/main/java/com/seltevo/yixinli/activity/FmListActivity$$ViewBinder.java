/*
 * Binds FmListActivity's header and listView fields to the views with ids header and list_view,
 * each lookup required and reported by its quoted field name, and nulls both fields again in
 * unbind.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class FmListActivity$$ViewBinder<T extends com.seltevo.yixinli.activity.FmListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.listView = null;
  }
}
