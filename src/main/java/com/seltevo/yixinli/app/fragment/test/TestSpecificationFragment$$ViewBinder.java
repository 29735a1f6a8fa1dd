/*
 * Binds the fragment's views once its layout exists. Each required view is looked up by id, cast
 * to the type of its field and stored on the target, and clicks on the go button reach the
 * target's onClick through a debouncing listener. unbind clears the same six fields, so the
 * fragment holds no references to a destroyed view.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class TestSpecificationFragment$$ViewBinder<T extends TestSpecificationFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvThanks = finder.castView((View) finder.findRequiredView(source, R.id.tv_thanks, "field 'tvThanks'"), R.id.tv_thanks, "field 'tvThanks'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTestInstructions = finder.castView((View) finder.findRequiredView(source, R.id.tv_test_instructions, "field 'tvTestInstructions'"), R.id.tv_test_instructions, "field 'tvTestInstructions'");
        target.wvTestInstructionsContent = finder.castView((View) finder.findRequiredView(source, R.id.wv_test_instructions_content, "field 'wvTestInstructionsContent'"), R.id.wv_test_instructions_content, "field 'wvTestInstructionsContent'");
        target.tvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        // The go view is looked up once and used both for the field and for the click listener, so
        // the error text names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Clears exactly the fields that bind set.
     */
    public void unbind(T target) {
        target.tvThanks = null;
        target.tvTitle = null;
        target.tvTestInstructions = null;
        target.wvTestInstructionsContent = null;
        target.tvTip = null;
        target.tvGo = null;
    }

}
