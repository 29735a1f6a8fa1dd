/*
 * Fills EmailFormView's annotated fields from views found by ID inside the form and clears them on
 * unbind. findRequiredView throws if an ID is missing from the inflated layout. The two EditText
 * fields pass through castView to check their type, while the icon and clear-button fields are
 * plain Views. unbind nulls all six fields that bind sets.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class LoginActivity$EmailFormView$$ViewBinder<T extends LoginActivity.EmailFormView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Fields are set in declaration order; any missing ID stops binding at that point.
    target.ic_email = (View) finder.findRequiredView(source, R.id.ic_email, "field 'ic_email'");
    target.btn_clear_email = (View) finder.findRequiredView(source, R.id.btn_clear_email, "field 'btn_clear_email'");
    target.login_email = finder.castView((View) finder.findRequiredView(source, R.id.login_email, "field 'login_email'"), R.id.login_email, "field 'login_email'");
    target.ic_password_email = (View) finder.findRequiredView(source, R.id.ic_password_email, "field 'ic_password_email'");
    target.btn_clear_email_password = (View) finder.findRequiredView(source, R.id.btn_clear_email_password, "field 'btn_clear_email_password'");
    target.login_password_email = finder.castView((View) finder.findRequiredView(source, R.id.login_password_email, "field 'login_password_email'"), R.id.login_password_email, "field 'login_password_email'");
  }

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.ic_email = null;
    target.btn_clear_email = null;
    target.login_email = null;
    target.ic_password_email = null;
    target.btn_clear_email_password = null;
    target.login_password_email = null;
  }
}
