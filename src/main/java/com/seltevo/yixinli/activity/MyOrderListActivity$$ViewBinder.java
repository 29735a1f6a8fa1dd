/*
 * Connects the views of MyOrderListActivity's layout to its @Bind fields and clears them again on
 * unbind. Each lookup uses findRequiredView, so a missing id stops binding with an error that
 * names the field from the description string. castView then converts the view to the field's
 * declared type.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_cum_server, "field 'mBtnCumServer'");
    target.mBtnCumServer = finder.castView(view, R.id.btn_cum_server, "field 'mBtnCumServer'");
    view = finder.findRequiredView(source, R.id.appoint_confide_group, "field 'appointConfideGroup'");
    target.appointConfideGroup = finder.castView(view, R.id.appoint_confide_group, "field 'appointConfideGroup'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, R.id.rb_3, "field 'rb_3'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(final T target) {
    target.btnBack = null;
    target.viewPager = null;
    target.mBtnCumServer = null;
    target.appointConfideGroup = null;
    target.rb_2 = null;
    target.rb_3 = null;
  }
}
