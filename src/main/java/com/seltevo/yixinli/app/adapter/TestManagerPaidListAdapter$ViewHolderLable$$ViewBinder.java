/*
 * Binds the single ImageView with id iv_group_name into TestManagerPaidListAdapter.ViewHolderLable
 * and clears it again on unbind; bind fails through ButterKnife when the source view lacks that id
 * or holds another view type there.
 */
package com.seltevo.yixinli.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class TestManagerPaidListAdapter$ViewHolderLable$$ViewBinder<T extends TestManagerPaidListAdapter.ViewHolderLable> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_group_name, "field 'ivGroupName'");
    target.ivGroupName = finder.castView(view, R.id.iv_group_name, "field 'ivGroupName'");
  }

  @Override public void unbind(T target) {
    target.ivGroupName = null;
  }
}
