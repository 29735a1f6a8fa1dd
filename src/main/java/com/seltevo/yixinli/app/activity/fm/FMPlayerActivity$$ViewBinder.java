/*
 * Binds the FM player screen's twelve views from a view source into the activity's fields. It
 * sends clicks on five of them (collection, previous, play/pause, next and share) to the
 * activity's single onClick method. unbind sets the same twelve fields back to null.
 */
package com.seltevo.yixinli.app.activity.fm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class FMPlayerActivity$$ViewBinder<T extends FMPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding; it names the field (and the click method,
    // where there is one) in the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.iv_main, "field 'mIvMain'");
    // castView returns the found view typed as the field's declared type, so each assignment needs
    // no explicit cast.
    target.mIvMain = finder.castView(view, R.id.iv_main, "field 'mIvMain'");
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'mTvCurrentTime'");
    target.mTvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'mTvCurrentTime'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'mTvTotalTime'");
    target.mTvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'mTvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_fm_title, "field 'mTvFmTitle'");
    target.mTvFmTitle = finder.castView(view, R.id.tv_fm_title, "field 'mTvFmTitle'");
    view = finder.findRequiredView(source, R.id.tv_speaker, "field 'mTvSpeaker'");
    target.mTvSpeaker = finder.castView(view, R.id.tv_speaker, "field 'mTvSpeaker'");
    // The description names both the field and onClick because this view is bound to a field and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onClick'");
    target.mIvCollection = finder.castView(view, R.id.iv_collection, "field 'mIvCollection'");
    // DebouncingOnClickListener ignores a second tap that comes too soon after the first, so one
    // quick double tap calls onClick once; target is final so the listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_prev, "field 'mIvPrev' and method 'onClick'");
    target.mIvPrev = finder.castView(view, R.id.iv_prev, "field 'mIvPrev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play_or_pause, "field 'mIvPlayOrPause' and method 'onClick'");
    target.mIvPlayOrPause = finder.castView(view, R.id.iv_play_or_pause, "field 'mIvPlayOrPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_progress, "field 'mSbProgress'");
    target.mSbProgress = finder.castView(view, R.id.sb_progress, "field 'mSbProgress'");
    view = finder.findRequiredView(source, R.id.tbv_title, "field 'mTbvTitle'");
    target.mTbvTitle = finder.castView(view, R.id.tbv_title, "field 'mTbvTitle'");
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvMain = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mTvFmTitle = null;
    target.mTvSpeaker = null;
    target.mIvCollection = null;
    target.mIvPrev = null;
    target.mIvPlayOrPause = null;
    target.mIvNext = null;
    target.mIvShare = null;
    target.mSbProgress = null;
    target.mTbvTitle = null;
  }
}
