/*
 * Binds the ten view fields of an ItemCooperationConsultation from its inflated layout and clears
 * them again on unbind; ButterKnife finds this class by the view's class name.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class ItemCooperationConsultation$$ViewBinder<T extends ItemCooperationConsultation> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in the source. findRequiredView stops with the quoted field
   * description when an id is absent, and castView converts the view to the field's declared type,
   * so the item layout must hold every id listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_orderId'");
    target.tv_orderId = finder.castView(view, R.id.tv_order_id, "field 'tv_orderId'");
    // left is declared as a plain View, so it is assigned without a cast.
    target.left = finder.findRequiredView(source, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.iv_expert_avatar, "field 'iv_expertAvatar'");
    target.iv_expertAvatar = finder.castView(view, R.id.iv_expert_avatar, "field 'iv_expertAvatar'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_orderDate'");
    target.tv_orderDate = finder.castView(view, R.id.tv_order_date, "field 'tv_orderDate'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_orderStatus'");
    target.tv_orderStatus = finder.castView(view, R.id.tv_order_status, "field 'tv_orderStatus'");
    view = finder.findRequiredView(source, R.id.tv_date_length, "field 'tv_date_length'");
    target.tv_date_length = finder.castView(view, R.id.tv_date_length, "field 'tv_date_length'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btn_complete'");
    target.btn_complete = finder.castView(view, R.id.btn_complete, "field 'btn_complete'");
    view = finder.findRequiredView(source, R.id.btn_call_user, "field 'btn_call_user'");
    target.btn_call_user = finder.castView(view, R.id.btn_call_user, "field 'btn_call_user'");
  }

  /**
   * Nulls every field that bind sets, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_orderId = null;
    target.left = null;
    target.iv_expertAvatar = null;
    target.tv_orderDate = null;
    target.tv_phone = null;
    target.tv_orderStatus = null;
    target.tv_date_length = null;
    target.tv_price = null;
    target.btn_complete = null;
    target.btn_call_user = null;
  }
}
