/*
 * Binds MyCollectionListActivity's tabs and pages fields to the views with ids tabs and pages, and
 * clears them again on unbind.
 */
package com.seltevo.yixinli.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltevo.yixinli.R;

public class MyCollectionListActivity$$ViewBinder<T extends MyCollectionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no such id, so a
    // missing view is reported at bind time.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
    target.pages = finder.castView(view, R.id.pages, "field 'pages'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.pages = null;
  }
}
