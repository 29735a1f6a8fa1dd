/*
 * Wires the views of the test detail fragment for ButterKnife. bind looks up each view by resource
 * id in the source, casts it to the type of the matching target field and stores it. For three
 * clickable views it also installs a debouncing listener that forwards to the target's single
 * onClick. unbind sets the same fields back to null, and the fragment calls it from onDestroyView,
 * so bind must run before any bound field is read.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

/**
 * The bound T lets bind and unbind write the package-private fields of TestDetailFragment
 * directly, and any subclass used as the target gets the same fields bound.
 */
public class TestDetailFragment$$ViewBinder<T extends com.seltevo.yixinli.app.fragment.test.TestDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids fails the
   * whole bind with an exception naming the field from the description string. castView fails the
   * same way when the view is not of the field's declared type. Fields are assigned top to bottom,
   * so a failure partway leaves earlier fields set and later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The variable is reused for every lookup; only the three listener installs read it after the
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.ll_test_detail_customer, "field 'llTestDetailCustomer' and method 'onClick'");
    target.llTestDetailCustomer = finder.castView(view, R.id.ll_test_detail_customer, "field 'llTestDetailCustomer'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap calls onClick once. The anonymous listener
    // captures target, so the view holds the fragment for as long as the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_detail_customer, "field 'tvTestDetailCustomer'");
    target.tvTestDetailCustomer = finder.castView(view, R.id.tv_test_detail_customer, "field 'tvTestDetailCustomer'");
    // The description uses the snake-case name because that is the field's declared name in the
    // fragment; the string only feeds error messages.
    view = finder.findRequiredView(source, R.id.ll_test_detail_fav, "field 'll_test_detail_fav' and method 'onClick'");
    target.ll_test_detail_fav = finder.castView(view, R.id.ll_test_detail_fav, "field 'll_test_detail_fav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_detail_fav, "field 'tvTestDetailFav'");
    target.tvTestDetailFav = finder.castView(view, R.id.tv_test_detail_fav, "field 'tvTestDetailFav'");
    // tvBuy is both stored and given a listener; onClick tells the three click sources apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_button, "field 'llyButton'");
    target.llyButton = finder.castView(view, R.id.lly_button, "field 'llyButton'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_test_sub_title, "field 'tvTestSubTitle'");
    target.tvTestSubTitle = finder.castView(view, R.id.tv_test_sub_title, "field 'tvTestSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_test_desc, "field 'tvTestDesc'");
    target.tvTestDesc = finder.castView(view, R.id.tv_test_desc, "field 'tvTestDesc'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.lly_price, "field 'llyPrice'");
    target.llyPrice = finder.castView(view, R.id.lly_price, "field 'llyPrice'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'tvQuestionNum'");
    target.tvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'tvQuestionNum'");
    view = finder.findRequiredView(source, R.id.tv_report_pages, "field 'tvReportPages'");
    target.tvReportPages = finder.castView(view, R.id.tv_report_pages, "field 'tvReportPages'");
    view = finder.findRequiredView(source, R.id.tv_tested_num, "field 'tvTestedNum'");
    target.tvTestedNum = finder.castView(view, R.id.tv_tested_num, "field 'tvTestedNum'");
    view = finder.findRequiredView(source, R.id.rly_profession, "field 'rlyProfession'");
    target.rlyProfession = finder.castView(view, R.id.rly_profession, "field 'rlyProfession'");
    view = finder.findRequiredView(source, R.id.iv_why_do_test, "field 'ivWhyDoTest'");
    target.ivWhyDoTest = finder.castView(view, R.id.iv_why_do_test, "field 'ivWhyDoTest'");
    view = finder.findRequiredView(source, R.id.tv_why_do_test, "field 'tvWhyDoTest'");
    target.tvWhyDoTest = finder.castView(view, R.id.tv_why_do_test, "field 'tvWhyDoTest'");
    // The WebView is bound like any other view; its settings and HTML content are applied later in
    // bindTestDetail.
    view = finder.findRequiredView(source, R.id.wv_why_do_test_answer, "field 'wvWhyDoTestAnswer'");
    target.wvWhyDoTestAnswer = finder.castView(view, R.id.wv_why_do_test_answer, "field 'wvWhyDoTestAnswer'");
    view = finder.findRequiredView(source, R.id.lly_why_do_test, "field 'llyWhyDoTest'");
    target.llyWhyDoTest = finder.castView(view, R.id.lly_why_do_test, "field 'llyWhyDoTest'");
    view = finder.findRequiredView(source, R.id.iv_test_instructions, "field 'ivTestInstructions'");
    target.ivTestInstructions = finder.castView(view, R.id.iv_test_instructions, "field 'ivTestInstructions'");
    view = finder.findRequiredView(source, R.id.tv_test_instructions, "field 'tvTestInstructions'");
    target.tvTestInstructions = finder.castView(view, R.id.tv_test_instructions, "field 'tvTestInstructions'");
    view = finder.findRequiredView(source, R.id.tv_instructions_1, "field 'tvInstructionsDetail1'");
    target.tvInstructionsDetail1 = finder.castView(view, R.id.tv_instructions_1, "field 'tvInstructionsDetail1'");
    view = finder.findRequiredView(source, R.id.tv_instructions_2, "field 'tvInstructionsDetail2'");
    target.tvInstructionsDetail2 = finder.castView(view, R.id.tv_instructions_2, "field 'tvInstructionsDetail2'");
    view = finder.findRequiredView(source, R.id.lly_test_instructions, "field 'llyTestInstructions'");
    target.llyTestInstructions = finder.castView(view, R.id.lly_test_instructions, "field 'llyTestInstructions'");
    // The scroll view is bound last, and the fragment hands it to bindScrollView in
    // onActivityCreated.
    view = finder.findRequiredView(source, R.id.scv_content, "field 'mScvContent'");
    target.mScvContent = finder.castView(view, R.id.scv_content, "field 'mScvContent'");
  }

  /**
   * Only the fields are cleared, in the same order bind set them; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.llTestDetailCustomer = null;
    target.tvTestDetailCustomer = null;
    target.ll_test_detail_fav = null;
    target.tvTestDetailFav = null;
    target.tvBuy = null;
    target.llyButton = null;
    target.ivImg = null;
    target.tvTestSubTitle = null;
    target.tvTestDesc = null;
    target.tvDiscountPrice = null;
    target.tvOriginalPrice = null;
    target.llyPrice = null;
    target.tvQuestionNum = null;
    target.tvReportPages = null;
    target.tvTestedNum = null;
    target.rlyProfession = null;
    target.ivWhyDoTest = null;
    target.tvWhyDoTest = null;
    target.wvWhyDoTestAnswer = null;
    target.llyWhyDoTest = null;
    target.ivTestInstructions = null;
    target.tvTestInstructions = null;
    target.tvInstructionsDetail1 = null;
    target.tvInstructionsDetail2 = null;
    target.llyTestInstructions = null;
    target.mScvContent = null;
  }
}
