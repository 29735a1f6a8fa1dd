/*
 * Fills PhoneFormView's annotated fields from views found by ID inside the form and clears them on
 * unbind. findRequiredView throws when a required ID is absent, and castView checks that the two
 * EditTexts and the code button have their declared types. Icon and clear-button fields are plain
 * Views and need no type conversion. unbind nulls all seven fields that bind sets.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class LoginActivity$PhoneFormView$$ViewBinder<T extends LoginActivity.PhoneFormView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.ic_phone = (View) finder.findRequiredView(source, R.id.ic_phone, "field 'ic_phone'");
    target.btn_clear_phone = (View) finder.findRequiredView(source, R.id.btn_clear_phone, "field 'btn_clear_phone'");
    target.login_phone = finder.castView((View) finder.findRequiredView(source, R.id.login_phone, "field 'login_phone'"), R.id.login_phone, "field 'login_phone'");
    target.ic_password_phone = (View) finder.findRequiredView(source, R.id.ic_password_phone, "field 'ic_password_phone'");
    target.btn_clear_phone_password = (View) finder.findRequiredView(source, R.id.btn_clear_phone_password, "field 'btn_clear_phone_password'");
    target.login_password_phone = finder.castView((View) finder.findRequiredView(source, R.id.login_password_phone, "field 'login_password_phone'"), R.id.login_password_phone, "field 'login_password_phone'");
    // The code button is cast to TextView so its label and colour can be changed during the
    // countdown.
    target.btn_get_password = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_password, "field 'btn_get_password'"), R.id.btn_get_password, "field 'btn_get_password'");
  }

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.ic_phone = null;
    target.btn_clear_phone = null;
    target.login_phone = null;
    target.ic_password_phone = null;
    target.btn_clear_phone_password = null;
    target.login_password_phone = null;
    target.btn_get_password = null;
  }
}
