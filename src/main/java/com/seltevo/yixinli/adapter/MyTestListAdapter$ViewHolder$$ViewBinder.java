/*
 * Binds the ImageView and three TextViews of a MyTestListAdapter row holder. bind finds each view
 * by id in the row and casts it into the matching field, and unbind clears those fields to null.
 * Each lookup uses findRequiredView, so the row layout must contain image, title, comment_count
 * and view_count.
 */
package com.seltevo.yixinli.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class MyTestListAdapter$ViewHolder$$ViewBinder<T extends MyTestListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'comment_count'");
    target.comment_count = finder.castView(view, R.id.comment_count, "field 'comment_count'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'view_count'");
    target.view_count = finder.castView(view, R.id.view_count, "field 'view_count'");
  }

  /**
   * Drops the references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.comment_count = null;
    target.view_count = null;
  }
}
