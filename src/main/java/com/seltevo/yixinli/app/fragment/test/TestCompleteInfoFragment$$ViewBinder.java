/*
 * Wires TestCompleteInfoFragment's six annotated fields to their views by id. findRequiredView
 * fails, naming the field in its message, when a view is absent. Clicks on the two sex rows reach
 * the fragment's onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind nulls the same six fields.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class TestCompleteInfoFragment$$ViewBinder<T extends com.seltevo.yixinli.app.fragment.test.TestCompleteInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_boy_check, "field 'mIvBoyCheck'");
    target.mIvBoyCheck = finder.castView(view, R.id.iv_boy_check, "field 'mIvBoyCheck'");
    // This view both fills mLlBoy and gets the click listener, as the description string notes.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'mLlBoy' and method 'onClick'");
    target.mLlBoy = finder.castView(view, R.id.ll_boy, "field 'mLlBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_girl_check, "field 'mIvGirlCheck'");
    target.mIvGirlCheck = finder.castView(view, R.id.iv_girl_check, "field 'mIvGirlCheck'");
    // Same pattern as the boy row: the girl row is stored and its clicks go to onClick.
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'mLlGirl' and method 'onClick'");
    target.mLlGirl = finder.castView(view, R.id.ll_girl, "field 'mLlGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_title, "field 'tvTestTitle'");
    target.tvTestTitle = finder.castView(view, R.id.tv_test_title, "field 'tvTestTitle'");
    view = finder.findRequiredView(source, R.id.tv_sex_name, "field 'mTvSexName'");
    target.mTvSexName = finder.castView(view, R.id.tv_sex_name, "field 'mTvSexName'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no views after unbinding.
    target.mIvBoyCheck = null;
    target.mLlBoy = null;
    target.mIvGirlCheck = null;
    target.mLlGirl = null;
    target.tvTestTitle = null;
    target.mTvSexName = null;
  }
}
