/*
 * Binds the image and name views of an ItemTestCategory by id, stopping with the quoted
 * description if either is missing; unbind nulls both fields.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class ItemTestCategory$$ViewBinder<T extends ItemTestCategory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
  }
}
