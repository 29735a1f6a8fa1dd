/*
 * Fills LoginActivity's annotated view fields from views found by ID in source, and clears them
 * again on unbind. findRequiredView throws when an ID is absent, using the description string in
 * its message. castView converts the result to the field's declared type, while plain View fields
 * take a direct cast. unbind nulls every field that bind sets.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, here the activity's content.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.btnBack = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.btnLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'");
    target.login_qq = (View) finder.findRequiredView(source, R.id.login_qq, "field 'login_qq'");
    target.login_weibo = (View) finder.findRequiredView(source, R.id.login_weibo, "field 'login_weibo'");
    target.login_weixin = (View) finder.findRequiredView(source, R.id.login_weixin, "field 'login_weixin'");
    target.login_form_group = finder.castView((View) finder.findRequiredView(source, R.id.login_form_group, "field 'login_form_group'"), R.id.login_form_group, "field 'login_form_group'");
    target.login_pages = finder.castView((View) finder.findRequiredView(source, R.id.login_pages, "field 'login_pages'"), R.id.login_pages, "field 'login_pages'");
  }

  /**
   * Nulls the same seven fields so the views can be released.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnLogin = null;
    target.login_qq = null;
    target.login_weibo = null;
    target.login_weixin = null;
    target.login_form_group = null;
    target.login_pages = null;
  }
}
