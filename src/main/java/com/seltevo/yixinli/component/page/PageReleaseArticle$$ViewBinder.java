/*
 * Fills PageReleaseArticle's listView, blankitle and blankLayout fields with views looked up by
 * id, and unbind clears them. findRequiredView fails with the quoted field description when an id
 * is missing. Only the first two are cast, and blankLayout is stored as a plain View. This binder
 * runs when the page calls ButterKnife.bind(this).
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;

public class PageReleaseArticle$$ViewBinder<T extends PageReleaseArticle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.blank_title, "field 'blankitle'");
    target.blankitle = finder.castView(view, R.id.blank_title, "field 'blankitle'");
    view = finder.findRequiredView(source, R.id.blank_layout, "field 'blankLayout'");
    target.blankLayout = view;
  }

  /**
   * Drops all three references so the unbound page no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.blankitle = null;
    target.blankLayout = null;
  }
}
