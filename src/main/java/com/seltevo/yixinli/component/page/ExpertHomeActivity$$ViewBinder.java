/*
 * ButterKnife binder that looks up R.id.web_view in the source, casts it to WebView and stores it
 * in the activity's mWebView field. unbind sets that field back to null.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class ExpertHomeActivity$$ViewBinder<T extends ExpertHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in ButterKnife's error message when the layout has no
    // web_view.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
