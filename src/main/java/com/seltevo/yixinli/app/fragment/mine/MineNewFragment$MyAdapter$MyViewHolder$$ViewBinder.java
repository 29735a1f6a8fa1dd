/*
 * Binds a grid cell's icon and name views into its view holder, failing with the quoted field
 * description if either id is absent, and sets both fields back to null on unbind.
 */
package com.seltevo.yixinli.app.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class MineNewFragment$MyAdapter$MyViewHolder$$ViewBinder<T extends com.seltevo.yixinli.app.fragment.mine.MineNewFragment.MyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon is stored as tabBtn, which the holder declares as a NotificationTextView so it can
    // show a badge.
    view = finder.findRequiredView(source, R.id.tab_Btn, "field 'tabBtn'");
    target.tabBtn = finder.castView(view, R.id.tab_Btn, "field 'tabBtn'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tabBtn = null;
    target.tvName = null;
  }
}
