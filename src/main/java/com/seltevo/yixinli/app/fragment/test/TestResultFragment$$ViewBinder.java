/*
 * Binds the nine view fields that TestResultFragment declares to views found by resource id in the
 * given source, and nulls them again on unbind. TestResultFragment.onCreateView triggers bind
 * through ButterKnife.bind(this, view), and onDestroyView triggers unbind through
 * ButterKnife.unbind(this), so the fields are only usable between those two calls.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.view.custom.YiSelteVoTestCommentContainer;

/**
 * The generic bound lets the same binder serve TestResultFragment or any subclass of it.
 */
public class TestResultFragment$$ViewBinder<T extends TestResultFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field follows the same two steps: findRequiredView looks up the id in source, and
   * castView converts the result to the field's type. The quoted field text is the description
   * ButterKnife puts in its error when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each pair of lines must stay together.
    view = (View) finder.findRequiredView(source, R.id.test_title, "field 'mTestTitle'");
    target.mTestTitle = (TextView) finder.castView(view, R.id.test_title, "field 'mTestTitle'");
    view = (View) finder.findRequiredView(source, R.id.test_result, "field 'mTestResult'");
    target.mTestResult = (TextView) finder.castView(view, R.id.test_result, "field 'mTestResult'");
    view = (View) finder.findRequiredView(source, R.id.result_image, "field 'mResultImage'");
    target.mResultImage = (ImageView) finder.castView(view, R.id.result_image, "field 'mResultImage'");
    view = (View) finder.findRequiredView(source, R.id.test_result_instruction, "field 'mTestResultInstruction'");
    target.mTestResultInstruction = (TextView) finder.castView(view, R.id.test_result_instruction, "field 'mTestResultInstruction'");
    view = (View) finder.findRequiredView(source, R.id.v_test_comment_container, "field 'mVTestCommentContainer'");
    target.mVTestCommentContainer = (YiSelteVoTestCommentContainer) finder.castView(view, R.id.v_test_comment_container, "field 'mVTestCommentContainer'");
    view = (View) finder.findRequiredView(source, R.id.msv_view, "field 'mMsvView'");
    target.mMsvView = (MultiStateView) finder.castView(view, R.id.msv_view, "field 'mMsvView'");
    view = (View) finder.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout'");
    target.mCommentLayout = (RelativeLayout) finder.castView(view, R.id.comment_layout, "field 'mCommentLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    view = (View) finder.findRequiredView(source, R.id.rl_read_btn, "field 'mRlReadBtn'");
    target.mRlReadBtn = (RelativeLayout) finder.castView(view, R.id.rl_read_btn, "field 'mRlReadBtn'");
  }

  /**
   * Clears exactly the fields set in bind so the fragment holds no views after its view is
   * destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mTestTitle = null;
    target.mTestResult = null;
    target.mResultImage = null;
    target.mTestResultInstruction = null;
    target.mVTestCommentContainer = null;
    target.mMsvView = null;
    target.mCommentLayout = null;
    target.mTvCommentCount = null;
    target.mRlReadBtn = null;
  }
}
