/*
 * Binds TestListActivity's header and listView fields to the views with ids header and list_view
 * found from the given source, failing with an error naming the field if either view is absent;
 * unbind clears both fields.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class TestListActivity$$ViewBinder<T extends TestListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
