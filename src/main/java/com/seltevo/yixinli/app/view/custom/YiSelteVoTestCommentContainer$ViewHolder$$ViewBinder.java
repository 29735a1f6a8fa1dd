/*
 * Fills a ViewHolder's five view fields from the source by id when bind is called, and sets them
 * back to null when unbind is called.
 */
package com.seltevo.yixinli.app.view.custom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.seltevo.yixinli.R;

public class YiSelteVoTestCommentContainer$ViewHolder$$ViewBinder<T extends YiSelteVoTestCommentContainer.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws, and the quoted description names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // The divider field is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
  }

  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mVLine = null;
  }
}
