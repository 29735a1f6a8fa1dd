/*
 * Copies four views, looked up by id in the source, into the target view's fields when bind is
 * called, and sets those fields back to null when unbind is called.
 */
package com.seltevo.yixinli.app.view.custom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.seltevo.yixinli.R;

/**
 * Binder for YiSelteVoHomeRecommendView's four fields. ButterKnife finds it by the "$$ViewBinder"
 * name suffix, so it must be renamed along with the view class.
 */
public class YiSelteVoHomeRecommendView$$ViewBinder<T extends YiSelteVoHomeRecommendView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field description is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    // castView converts the found view to the field's declared type, using the same id and
    // description if the cast fails.
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_speaker, "field 'mTvSpeaker'");
    target.mTvSpeaker = finder.castView(view, R.id.tv_speaker, "field 'mTvSpeaker'");
  }

  /**
   * Clearing the fields lets the inflated child views be released once the target no longer uses
   * them.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvTag = null;
    target.mTvTitle = null;
    target.mTvSpeaker = null;
  }
}
