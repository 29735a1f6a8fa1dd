/*
 * Connects TestHomeActivity's adLayout and categoryLayout fields to the views with ids ad_layout
 * and category_layout found in source. findRequiredView fails when either view is absent, and
 * unbind sets both fields back to null.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class TestHomeActivity$$ViewBinder<T extends TestHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
    target.categoryLayout = finder.castView(view, R.id.category_layout, "field 'categoryLayout'");
  }

  @Override public void unbind(T target) {
    target.adLayout = null;
    target.categoryLayout = null;
  }
}
