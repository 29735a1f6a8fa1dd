/*
 * Binds the four TextViews of a MyAnswerListAdapter row holder. bind looks up each view by id in
 * the row and assigns it to the matching field, and unbind sets those fields back to null. The
 * quoted field names appear in the error raised when a required view is missing.
 */
package com.seltevo.yixinli.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class MyAnswerListAdapter$ViewHolder$$ViewBinder<T extends MyAnswerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null, so the row layout must contain title,
   * answer, comment_num and good_num.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'comment_num'");
    target.comment_num = finder.castView(view, R.id.comment_num, "field 'comment_num'");
    view = finder.findRequiredView(source, R.id.good_num, "field 'good_num'");
    target.good_num = finder.castView(view, R.id.good_num, "field 'good_num'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.answer = null;
    target.comment_num = null;
    target.good_num = null;
  }
}
