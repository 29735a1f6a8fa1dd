/*
 * Wires the unpaid test row into TestManagerUnpaidListAdapter.ViewHolder: bind finds six child
 * views under the source, casts and stores them, and makes taps on the tv_to_test button call
 * toPay with that button as a TextView. unbind nulls the six fields.
 */
package com.seltevo.yixinli.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class TestManagerUnpaidListAdapter$ViewHolder$$ViewBinder<T extends TestManagerUnpaidListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_id, "field 'ivId'");
    target.ivId = finder.castView(view, R.id.iv_id, "field 'ivId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // v_line is stored as a plain View, without a cast.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_to_test, "field 'tvToTest' and method 'toPay'");
    target.tvToTest = finder.castView(view, R.id.tv_to_test, "field 'tvToTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked View into the TextView that toPay expects; the quoted names
        // only appear in its error text if that cast fails.
        target.toPay(finder.<TextView>castParam(p0, "doClick", 0, "toPay", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivId = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
    target.vLine = null;
    target.tvToTest = null;
  }
}
