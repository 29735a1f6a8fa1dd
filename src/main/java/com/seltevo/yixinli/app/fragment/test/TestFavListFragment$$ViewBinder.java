/*
 * Copies the four title-bar views of a TestFavListFragment out of an inflated view tree into its
 * fields, and clears them again later. bind looks up each view by its resource id and casts it to
 * the type of its field. unbind sets the same four fields to null, so the fragment keeps no
 * reference to views that have been torn down.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.view.LineRelativeLayout;
import com.seltevo.yixinli.app.view.TabButton;

public class TestFavListFragment$$ViewBinder<T extends TestFavListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description goes into the message Butter Knife raises when a view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack'");
    target.btnTitleBack = (TabButton) finder.castView(view, R.id.btn_title_back, "field 'btnTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = (TextView) finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TabButton) finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.fragment_title_layout, "field 'fragmentTitleLayout'");
    target.fragmentTitleLayout = (LineRelativeLayout) finder.castView(view, R.id.fragment_title_layout, "field 'fragmentTitleLayout'");
  }

  @Override public void unbind(T target) {
    target.btnTitleBack = null;
    target.tvMainTitle = null;
    target.btnTitleRight = null;
    target.fragmentTitleLayout = null;
  }
}
