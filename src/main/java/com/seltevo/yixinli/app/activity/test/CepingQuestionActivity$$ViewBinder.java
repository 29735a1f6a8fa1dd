/*
 * Connects the question screen's layout to the activity. bind looks up each required view by its
 * resource id in the source, casts it to the declared field type and stores it on the target, and
 * unbind clears those same fields again. The previous, result and next buttons also get a
 * debouncing click listener that passes the clicked view to the target's single onClick method,
 * which tells the buttons apart by id. bind must run after the activity's layout has been set,
 * because every lookup is required.
 */
package com.seltevo.yixinli.app.activity.test;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class CepingQuestionActivity$$ViewBinder<T extends CepingQuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the source, and the quoted
   * description names the field in that error. A layout missing any of these ids stops binding at
   * that lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbv_title, "field 'mTbvTitle'");
    target.mTbvTitle = finder.castView(view, R.id.tbv_title, "field 'mTbvTitle'");
    view = finder.findRequiredView(source, R.id.tv_question_index, "field 'mTvQuestionIndex'");
    target.mTvQuestionIndex = finder.castView(view, R.id.tv_question_index, "field 'mTvQuestionIndex'");
    view = finder.findRequiredView(source, R.id.tv_question_total, "field 'mTvQuestionTotal'");
    target.mTvQuestionTotal = finder.castView(view, R.id.tv_question_total, "field 'mTvQuestionTotal'");
    view = finder.findRequiredView(source, R.id.pd_question, "field 'mPdQuestion'");
    target.mPdQuestion = finder.castView(view, R.id.pd_question, "field 'mPdQuestion'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.siv_question_image, "field 'mSivQuestionImage'");
    target.mSivQuestionImage = finder.castView(view, R.id.siv_question_image, "field 'mSivQuestionImage'");
    view = finder.findRequiredView(source, R.id.tv_question_content, "field 'mTvQuestionContent'");
    target.mTvQuestionContent = finder.castView(view, R.id.tv_question_content, "field 'mTvQuestionContent'");
    view = finder.findRequiredView(source, R.id.ll_choices_layout, "field 'mLlChoicesLayout'");
    target.mLlChoicesLayout = finder.castView(view, R.id.ll_choices_layout, "field 'mLlChoicesLayout'");
    // This id backs both a field and the onClick binding, so its description names both. The view
    // is cast first and then given its listener.
    view = finder.findRequiredView(source, R.id.btn_pre, "field 'mBtnPre' and method 'onClick'");
    target.mBtnPre = finder.castView(view, R.id.btn_pre, "field 'mBtnPre'");
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_result, "field 'mBtnResult' and method 'onClick'");
    target.mBtnResult = finder.castView(view, R.id.btn_result, "field 'mBtnResult'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btns_layout, "field 'mLlBtnsLayout'");
    target.mLlBtnsLayout = finder.castView(view, R.id.ll_btns_layout, "field 'mLlBtnsLayout'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    view = finder.findRequiredView(source, R.id.msv_view, "field 'mMsvView'");
    target.mMsvView = finder.castView(view, R.id.msv_view, "field 'mMsvView'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'mEtAnswer'");
    target.mEtAnswer = finder.castView(view, R.id.et_answer, "field 'mEtAnswer'");
    view = finder.findRequiredView(source, R.id.ll_seekbar_layout, "field 'mLlSeekbarLayout'");
    target.mLlSeekbarLayout = finder.castView(view, R.id.ll_seekbar_layout, "field 'mLlSeekbarLayout'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seek_left, "field 'mTvSeekLeft'");
    target.mTvSeekLeft = finder.castView(view, R.id.tv_seek_left, "field 'mTvSeekLeft'");
    view = finder.findRequiredView(source, R.id.tv_seek_right, "field 'mTvSeekRight'");
    target.mTvSeekRight = finder.castView(view, R.id.tv_seek_right, "field 'mTvSeekRight'");
    view = finder.findRequiredView(source, R.id.bubble_seek_bar_score, "field 'mBubbleSeekBarScore'");
    target.mBubbleSeekBarScore = finder.castView(view, R.id.bubble_seek_bar_score, "field 'mBubbleSeekBarScore'");
  }

  /**
   * Sets every field that bind assigned back to null. Nothing here removes the click listeners, so
   * they stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTbvTitle = null;
    target.mTvQuestionIndex = null;
    target.mTvQuestionTotal = null;
    target.mPdQuestion = null;
    target.mTvTime = null;
    target.mSivQuestionImage = null;
    target.mTvQuestionContent = null;
    target.mLlChoicesLayout = null;
    target.mBtnPre = null;
    target.mBtnResult = null;
    target.mLlBtnsLayout = null;
    target.mSvContent = null;
    target.mMsvView = null;
    target.mEtAnswer = null;
    target.mLlSeekbarLayout = null;
    target.mBtnNext = null;
    target.mTvSeekLeft = null;
    target.mTvSeekRight = null;
    target.mBubbleSeekBarScore = null;
  }
}
