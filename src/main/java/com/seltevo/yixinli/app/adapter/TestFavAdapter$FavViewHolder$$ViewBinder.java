/*
 * Wires the five child views of a favorite-list row into a TestFavAdapter.FavViewHolder: bind
 * looks up each id under the source view, casts it to the field's type and stores it, and unbind
 * clears the same fields. The quoted field names only feed ButterKnife's error messages when a
 * lookup or a cast fails.
 */
package com.seltevo.yixinli.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class TestFavAdapter$FavViewHolder$$ViewBinder<T extends TestFavAdapter.FavViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_id, "field 'ivId'");
    target.ivId = finder.castView(view, R.id.iv_id, "field 'ivId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivId = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.tvDone = null;
  }
}
