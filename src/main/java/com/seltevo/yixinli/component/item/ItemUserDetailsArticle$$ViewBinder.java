/*
 * Binds the five article views of an ItemUserDetailsArticle (image, title, created date, good
 * count, view count) by id and casts each to its field type. It stops with the quoted field
 * description if the layout lacks one of them, and unbind sets all five fields back to null.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class ItemUserDetailsArticle$$ViewBinder<T extends ItemUserDetailsArticle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.created_date, "field 'created_date'");
    target.created_date = finder.castView(view, R.id.created_date, "field 'created_date'");
    view = finder.findRequiredView(source, R.id.good_count, "field 'good_count'");
    target.good_count = finder.castView(view, R.id.good_count, "field 'good_count'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'view_count'");
    target.view_count = finder.castView(view, R.id.view_count, "field 'view_count'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.created_date = null;
    target.good_count = null;
    target.view_count = null;
  }
}
