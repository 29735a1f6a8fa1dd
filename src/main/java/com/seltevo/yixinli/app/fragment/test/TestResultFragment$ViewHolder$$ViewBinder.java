/*
 * Fills the eight view fields of a TestResultFragment.ViewHolder from one item view, which the
 * ViewHolder constructor requests through ButterKnife.bind(this, view). Three of the fields are
 * declared as plain View, so those are assigned the lookup result directly with no castView step.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

/**
 * Each required lookup fails with the quoted field description if its id is absent from the item
 * layout.
 */
public class TestResultFragment$ViewHolder$$ViewBinder<T extends TestResultFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_tv_title, "field 'mMTvTitle'");
    target.mMTvTitle = (TextView) finder.castView(view, R.id.m_tv_title, "field 'mMTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = (View) finder.findRequiredView(source, R.id.m_tv_comment_num, "field 'mMTvCommentNum'");
    target.mMTvCommentNum = (TextView) finder.castView(view, R.id.m_tv_comment_num, "field 'mMTvCommentNum'");
    view = (View) finder.findRequiredView(source, R.id.m_tv_view_num, "field 'mMTvViewNum'");
    target.mMTvViewNum = (TextView) finder.castView(view, R.id.m_tv_view_num, "field 'mMTvViewNum'");
    view = (View) finder.findRequiredView(source, R.id.m_iv_cover, "field 'mMIvCover'");
    target.mMIvCover = (ImageView) finder.castView(view, R.id.m_iv_cover, "field 'mMIvCover'");
    view = (View) finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    // mVDivider is declared as View, so no cast is needed.
    target.mVDivider = view;
    view = (View) finder.findRequiredView(source, R.id.v_buttom_line, "field 'mVBottomLine'");
    target.mVBottomLine = view;
    view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'mVRoot'");
    target.mVRoot = view;
  }

  /**
   * Nulls every field that bind set. The fragment never calls ButterKnife.unbind for a ViewHolder,
   * so this runs only if something else requests it.
   */
  @Override
  public void unbind(T target) {
    target.mMTvTitle = null;
    target.mTvContent = null;
    target.mMTvCommentNum = null;
    target.mMTvViewNum = null;
    target.mMIvCover = null;
    target.mVDivider = null;
    target.mVBottomLine = null;
    target.mVRoot = null;
  }
}
