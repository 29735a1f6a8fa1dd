/*
 * Connects PageAppointmentManagement's annotated fields to views looked up by id in the bound
 * source. bind assigns the three buttons, the ViewPager and the two tab labels, and unbind sets
 * the same six fields back to null.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltevo.yixinli.R;

public class PageAppointmentManagement$$ViewBinder<T extends PageAppointmentManagement> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails with the quoted field name when the id is absent. castView fails the same
   * way when the view it finds is not a ViewPager or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.btn_one = (View) finder.findRequiredView(source, R.id.btn_one, "field 'btn_one'");
    target.btn_two = (View) finder.findRequiredView(source, R.id.btn_two, "field 'btn_two'");
    target.vp_appointment = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_appointment, "field 'vp_appointment'"), R.id.vp_appointment, "field 'vp_appointment'");
    target.btn_three = (View) finder.findRequiredView(source, R.id.btn_three, "field 'btn_three'");
    target.tab_two_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_two_text, "field 'tab_two_text'"), R.id.tab_two_text, "field 'tab_two_text'");
    target.tab_three_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_three_text, "field 'tab_three_text'"), R.id.tab_three_text, "field 'tab_three_text'");
  }

  @Override public void unbind(T target) {
    target.btn_one = null;
    target.btn_two = null;
    target.vp_appointment = null;
    target.btn_three = null;
    target.tab_two_text = null;
    target.tab_three_text = null;
  }
}
