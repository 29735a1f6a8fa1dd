/*
 * Looks up the seven views that the web page screen needs in its inflated layout and stores each
 * one in the matching field of the activity. The activity calls bind after setting its content
 * view. unbind sets every one of those fields back to null.
 */
package com.seltevo.yixinli.app.activity.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.ptr.PtrClassicLayout;
import com.seltevo.yixinli.app.view.webview.VideoEnabledWebView;

// Generated code from Butter Knife. Do not modify!
public class BaseWebViewActivity$$ViewBinder<T extends com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required and then cast to the field's type. The quoted field name is
   * passed along, so a missing id or a wrong view type fails with a message naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbv_title, "field 'mTbvTitle'");
    target.mTbvTitle = (TitleBarView) finder.castView(view, R.id.tbv_title, "field 'mTbvTitle'");
    view = finder.findRequiredView(source, R.id.wv_web, "field 'mWvWeb'");
    target.mWvWeb = (VideoEnabledWebView) finder.castView(view, R.id.wv_web, "field 'mWvWeb'");
    view = finder.findRequiredView(source, R.id.wv_progressBar, "field 'mWvProgressBar'");
    target.mWvProgressBar = (ProgressBar) finder.castView(view, R.id.wv_progressBar, "field 'mWvProgressBar'");
    view = finder.findRequiredView(source, R.id.rl_no_fullscreen, "field 'mRlNoFullscreen'");
    target.mRlNoFullscreen = (LinearLayout) finder.castView(view, R.id.rl_no_fullscreen, "field 'mRlNoFullscreen'");
    view = finder.findRequiredView(source, R.id.fl_fullsrcell, "field 'mFlFullsrcell'");
    target.mFlFullsrcell = (FrameLayout) finder.castView(view, R.id.fl_fullsrcell, "field 'mFlFullsrcell'");
    view = finder.findRequiredView(source, R.id.msv_view, "field 'mMsvView'");
    target.mMsvView = (MultiStateView) finder.castView(view, R.id.msv_view, "field 'mMsvView'");
    view = finder.findRequiredView(source, R.id.pcl_refresh_layout, "field 'mPclRefreshLayout'");
    target.mPclRefreshLayout = (PtrClassicLayout) finder.castView(view, R.id.pcl_refresh_layout, "field 'mPclRefreshLayout'");
  }

  /**
   * Only drops the references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTbvTitle = null;
    target.mWvWeb = null;
    target.mWvProgressBar = null;
    target.mRlNoFullscreen = null;
    target.mFlFullsrcell = null;
    target.mMsvView = null;
    target.mPclRefreshLayout = null;
  }
}
