/*
 * Binds the four views of an ItemFmList (image, title, name, play count) by id and casts each to
 * its field type; unbind clears all four fields.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class ItemFmList$$ViewBinder<T extends ItemFmList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView stops with the quoted field description if the item_fm_list layout lacks
    // one of these ids.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.play_count, "field 'playCount'");
    target.playCount = finder.castView(view, R.id.play_count, "field 'playCount'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.name = null;
    target.playCount = null;
  }
}
