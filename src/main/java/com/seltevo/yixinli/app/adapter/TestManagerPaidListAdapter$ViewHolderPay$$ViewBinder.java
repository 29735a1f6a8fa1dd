/*
 * Wires the paid test row into TestManagerPaidListAdapter.ViewHolderPay: bind looks up ten child
 * views, casts each one to its field type, stores it, and attaches click listeners to three of
 * them. Taps on the order area call orderClick, taps on the order copy block call orderCopyClick,
 * and taps on the test button call btnClick with that button. unbind nulls the ten fields.
 */
package com.seltevo.yixinli.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class TestManagerPaidListAdapter$ViewHolderPay$$ViewBinder<T extends TestManagerPaidListAdapter.ViewHolderPay> implements ButterKnife.ViewBinder<T> {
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
    // v_line is kept as a plain View, so no cast is needed.
    target.vLine = view;
    // The description names both the field and the click method, so a failed lookup reports both
    // users of this id.
    view = finder.findRequiredView(source, R.id.rly_order, "field 'rlyOrder' and method 'orderClick'");
    target.rlyOrder = finder.castView(view, R.id.rly_order, "field 'rlyOrder'");
    // ButterKnife's debouncing listener ignores clicks arriving in immediate succession, then
    // calls the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.lly_order_copy_big, "field 'llyOrderCopyBig' and method 'orderCopyClick'");
    target.llyOrderCopyBig = finder.castView(view, R.id.lly_order_copy_big, "field 'llyOrderCopyBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderCopyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_test, "field 'tvToTest' and method 'btnClick'");
    target.tvToTest = finder.castView(view, R.id.tv_to_test, "field 'tvToTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked View into the TextView that btnClick expects; the strings
        // name the listener and handler methods for its error message if the cast fails.
        target.btnClick(finder.<TextView>castParam(p0, "doClick", 0, "btnClick", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivId = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
    target.vLine = null;
    target.rlyOrder = null;
    target.tvOrderTip = null;
    target.tvOrder = null;
    target.llyOrderCopyBig = null;
    target.tvToTest = null;
  }
}
