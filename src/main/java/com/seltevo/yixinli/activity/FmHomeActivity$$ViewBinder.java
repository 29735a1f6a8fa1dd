/*
 * Fills the view fields of an FmHomeActivity from a view tree and clears them again. bind looks up
 * each id in source through the finder and assigns the result to the matching package-visible
 * field of target. unbind sets the same twenty fields back to null. FmHomeActivity binds with its
 * inflated list header as source, so every id here must exist in that header layout.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class FmHomeActivity$$ViewBinder<T extends FmHomeActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws instead of returning null when the id is missing; the
		// description string names the field in that error.
		view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
		// castView converts the found view to the field's declared type, here RelativeLayout, and
		// fails with the same field name if the view is of another type.
		target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
		view = finder.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
		target.categoryLayout = finder.castView(view, R.id.category_layout, "field 'categoryLayout'");
		view = finder.findRequiredView(source, R.id.btn_hot_fm_1, "field 'btnHotFm1'");
		// Fields declared as plain View take the found view directly, with no cast.
		target.btnHotFm1 = view;
		view = finder.findRequiredView(source, R.id.hot_image_1, "field 'hotImage1'");
		target.hotImage1 = finder.castView(view, R.id.hot_image_1, "field 'hotImage1'");
		view = finder.findRequiredView(source, R.id.hot_title_1, "field 'hotTitle1'");
		target.hotTitle1 = finder.castView(view, R.id.hot_title_1, "field 'hotTitle1'");
		view = finder.findRequiredView(source, R.id.btn_hot_fm_2, "field 'btnHotFm2'");
		target.btnHotFm2 = view;
		view = finder.findRequiredView(source, R.id.hot_image_2, "field 'hotImage2'");
		target.hotImage2 = finder.castView(view, R.id.hot_image_2, "field 'hotImage2'");
		view = finder.findRequiredView(source, R.id.hot_title_2, "field 'hotTitle2'");
		target.hotTitle2 = finder.castView(view, R.id.hot_title_2, "field 'hotTitle2'");
		view = finder.findRequiredView(source, R.id.btn_hot_fm_3, "field 'btnHotFm3'");
		target.btnHotFm3 = view;
		view = finder.findRequiredView(source, R.id.hot_image_3, "field 'hotImage3'");
		target.hotImage3 = finder.castView(view, R.id.hot_image_3, "field 'hotImage3'");
		view = finder.findRequiredView(source, R.id.hot_title_3, "field 'hotTitle3'");
		target.hotTitle3 = finder.castView(view, R.id.hot_title_3, "field 'hotTitle3'");
		view = finder.findRequiredView(source, R.id.btn_more_hot_fm, "field 'btnMoreHotFm'");
		target.btnMoreHotFm = view;
		view = finder.findRequiredView(source, R.id.new_fm_1, "field 'newFm1'");
		target.newFm1 = finder.castView(view, R.id.new_fm_1, "field 'newFm1'");
		view = finder.findRequiredView(source, R.id.new_fm_2, "field 'newFm2'");
		target.newFm2 = finder.castView(view, R.id.new_fm_2, "field 'newFm2'");
		view = finder.findRequiredView(source, R.id.new_fm_3, "field 'newFm3'");
		target.newFm3 = finder.castView(view, R.id.new_fm_3, "field 'newFm3'");
		view = finder.findRequiredView(source, R.id.btn_more_new_fm, "field 'btnMoreNewFm'");
		target.btnMoreNewFm = view;
		view = finder.findRequiredView(source, R.id.course_1, "field 'course1'");
		target.course1 = finder.castView(view, R.id.course_1, "field 'course1'");
		view = finder.findRequiredView(source, R.id.course_2, "field 'course2'");
		target.course2 = finder.castView(view, R.id.course_2, "field 'course2'");
		view = finder.findRequiredView(source, R.id.course_3, "field 'course3'");
		target.course3 = finder.castView(view, R.id.course_3, "field 'course3'");
		view = finder.findRequiredView(source, R.id.btn_more_course, "field 'btnMoreCourse'");
		target.btnMoreCourse = view;
	}

	/**
	 * Clears the fields in the order bind set them; any later access through target sees null, so
	 * code such as refreshViews or the click listeners must not rely on them afterwards.
	 */
	@Override public void unbind(final T target) {
		target.adLayout = null;
		target.categoryLayout = null;
		target.btnHotFm1 = null;
		target.hotImage1 = null;
		target.hotTitle1 = null;
		target.btnHotFm2 = null;
		target.hotImage2 = null;
		target.hotTitle2 = null;
		target.btnHotFm3 = null;
		target.hotImage3 = null;
		target.hotTitle3 = null;
		target.btnMoreHotFm = null;
		target.newFm1 = null;
		target.newFm2 = null;
		target.newFm3 = null;
		target.btnMoreNewFm = null;
		target.course1 = null;
		target.course2 = null;
		target.course3 = null;
		target.btnMoreCourse = null;
	}
}
