/*
 * Binds PageQa's one required view, qa_view, by looking it up in source and casting it to the
 * field's XListView type. unbind sets that field back to null.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;

public class PageQa$$ViewBinder<T extends com.seltevo.yixinli.component.page.PageQa> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qa_view, "field 'qa_view'");
    target.qa_view = finder.castView(view, R.id.qa_view, "field 'qa_view'");
  }

  @Override public void unbind(T target) {
    target.qa_view = null;
  }
}
