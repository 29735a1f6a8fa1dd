/*
 * Wires the seven child views of a free test row into TestManagerPaidListAdapter.ViewHolderFree:
 * bind finds each id under the source view, fails through ButterKnife if the view is missing or of
 * another type, and assigns the cast view to the matching field. unbind nulls the same seven
 * fields, so a holder should not be used for drawing after it.
 */
package com.seltevo.yixinli.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class TestManagerPaidListAdapter$ViewHolderFree$$ViewBinder<T extends TestManagerPaidListAdapter.ViewHolderFree> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_id, "field 'ivId'");
    target.ivId = finder.castView(view, R.id.iv_id, "field 'ivId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    // The field keeps the underscore name iv_done, and the error text quotes it the same way.
    view = finder.findRequiredView(source, R.id.iv_done, "field 'iv_done'");
    target.iv_done = finder.castView(view, R.id.iv_done, "field 'iv_done'");
  }

  /**
   * Clears exactly the fields that bind filled, dropping the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivId = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.ivComment = null;
    target.tvComment = null;
    target.tvDone = null;
    target.iv_done = null;
  }
}
