/*
 * Binds the FmPlayerActivity player screen's thirteen fields to their layout views by id, each
 * lookup required, and nulls all of them in unbind. Fields typed as image views, seek bar, text
 * views or the play button go through castView, while the collection, previous, next, share and
 * back buttons are assigned as plain Views.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class FmPlayerActivity$$ViewBinder<T extends com.seltevo.yixinli.activity.FmPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_bg, "field 'imageBg'");
    target.imageBg = finder.castView(view, R.id.image_bg, "field 'imageBg'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'currentTime'");
    target.currentTime = finder.castView(view, R.id.current_time, "field 'currentTime'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.total_time, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.fm_title, "field 'fmTitle'");
    target.fmTitle = finder.castView(view, R.id.fm_title, "field 'fmTitle'");
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = finder.castView(view, R.id.speaker, "field 'speaker'");
    view = finder.findRequiredView(source, R.id.btn_collection, "field 'btnCollection'");
    target.btnCollection = view;
    view = finder.findRequiredView(source, R.id.btn_pre, "field 'btnPre'");
    target.btnPre = view;
    view = finder.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btn_play_pause, "field 'btnPlay'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = view;
    // The layout id btn_back is bound to the field spelled bntBack, as declared on the activity.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'bntBack'");
    target.bntBack = view;
  }

  /**
   * unbind nulls exactly the set that bind assigned, so the fields stop referencing the activity's
   * views.
   */
  @Override public void unbind(T target) {
    target.imageBg = null;
    target.image = null;
    target.seekBar = null;
    target.currentTime = null;
    target.totalTime = null;
    target.fmTitle = null;
    target.speaker = null;
    target.btnCollection = null;
    target.btnPre = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnShare = null;
    target.bntBack = null;
  }
}
