/*
 * Connects AdActivity's two views for ButterKnife. bind finds each required view, casts it into
 * the activity's field, and attaches a debouncing click listener that forwards to onClick. unbind
 * clears both fields.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.view.ScaleImageView;
import com.seltevo.yixinli.app.view.textview.ColorTextView;

public class AdActivity$$ViewBinder<T extends AdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method bound to this id, for the failure
        // message if the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.siv_ad, "field 'mSivAd' and method 'onClick'");
        target.mSivAd = (ScaleImageView) finder.castView(view, R.id.siv_ad, "field 'mSivAd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.ctv_time, "field 'mCtvTime' and method 'onClick'");
        target.mCtvTime = (ColorTextView) finder.castView(view, R.id.ctv_time, "field 'mCtvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views.
        target.mSivAd = null;
        target.mCtvTime = null;
    }
}
