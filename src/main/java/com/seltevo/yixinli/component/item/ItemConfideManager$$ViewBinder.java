/*
 * Connects each annotated field of an ItemConfideManager to the view with the matching id in its
 * inflated layout, and clears those fields again on unbind. ButterKnife.bind on the item
 * dispatches to bind here, which looks up every view in the source, casts it to the field type
 * where the field is narrower than View, and assigns it. unbind sets the same fields back to null.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

/**
 * The type bound T lets this binder serve ItemConfideManager and its subclasses, reaching their
 * package-visible fields directly.
 */
public class ItemConfideManager$$ViewBinder<T extends com.seltevo.yixinli.component.item.ItemConfideManager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is missing from
    // the layout, so every id listed here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = view;
    view = finder.findRequiredView(source, R.id.confide_no, "field 'confide_no'");
    // castView checks the found view against the field type and reports the same field description
    // on a mismatch, for example if confide_no were not a TextView.
    target.confide_no = finder.castView(view, R.id.confide_no, "field 'confide_no'");
    view = finder.findRequiredView(source, R.id.confide_date, "field 'confide_date'");
    target.confide_date = finder.castView(view, R.id.confide_date, "field 'confide_date'");
    view = finder.findRequiredView(source, R.id.confide_invalid, "field 'confide_invalid'");
    target.confide_invalid = finder.castView(view, R.id.confide_invalid, "field 'confide_invalid'");
    view = finder.findRequiredView(source, R.id.confide_status, "field 'confide_status'");
    target.confide_status = finder.castView(view, R.id.confide_status, "field 'confide_status'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.confide_type, "field 'confide_type'");
    target.confide_type = finder.castView(view, R.id.confide_type, "field 'confide_type'");
    view = finder.findRequiredView(source, R.id.confide_time, "field 'confide_time'");
    target.confide_time = finder.castView(view, R.id.confide_time, "field 'confide_time'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.expiry_date, "field 'expiry_date'");
    target.expiry_date = finder.castView(view, R.id.expiry_date, "field 'expiry_date'");
    view = finder.findRequiredView(source, R.id.btn_complete_listen, "field 'btn_complete_listen'");
    target.btn_complete_listen = view;
    // The layout id uses underscores while the field is btn_callUser; the message quotes the field
    // name, so errors point at the Java member.
    view = finder.findRequiredView(source, R.id.btn_call_user, "field 'btn_callUser'");
    target.btn_callUser = view;
    view = finder.findRequiredView(source, R.id.btn_continue_listen, "field 'btn_continue_listen'");
    target.btn_continue_listen = view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = view;
    view = finder.findRequiredView(source, R.id.btn_buy_again, "field 'btn_buyAgain'");
    target.btn_buyAgain = view;
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'btn_evaluate'");
    target.btn_evaluate = view;
    view = finder.findRequiredView(source, R.id.evaluate_layout, "field 'evaluate_layout'");
    target.evaluate_layout = view;
    view = finder.findRequiredView(source, R.id.evaluate_content, "field 'evaluate_content'");
    target.evaluate_content = finder.castView(view, R.id.evaluate_content, "field 'evaluate_content'");
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.confide_no = null;
    target.confide_date = null;
    target.confide_invalid = null;
    target.confide_status = null;
    target.avatar = null;
    target.name = null;
    target.confide_type = null;
    target.confide_time = null;
    target.price = null;
    target.expiry_date = null;
    target.btn_complete_listen = null;
    target.btn_callUser = null;
    target.btn_continue_listen = null;
    target.btn_pay = null;
    target.btn_buyAgain = null;
    target.btn_evaluate = null;
    target.evaluate_layout = null;
    target.evaluate_content = null;
  }
}
