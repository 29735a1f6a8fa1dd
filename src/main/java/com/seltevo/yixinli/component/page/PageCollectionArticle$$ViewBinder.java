/*
 * Assigns PageCollectionArticle's list view, blank title and blank layout from views found by id
 * in the source, failing with the quoted field name when a required id is missing.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;

public class PageCollectionArticle$$ViewBinder<T extends PageCollectionArticle> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.listView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.blankitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.blank_title, "field 'blankitle'"), R.id.blank_title, "field 'blankitle'");
    target.blankLayout = (View) finder.findRequiredView(source, R.id.blank_layout, "field 'blankLayout'");
  }

  /**
   * Nulls all three fields so the page drops its view references.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.blankitle = null;
    target.blankLayout = null;
  }
}
