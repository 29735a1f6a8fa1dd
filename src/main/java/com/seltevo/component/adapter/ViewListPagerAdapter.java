/*
 * Shows one ViewPager page per view in the given list, using the container-as-View callback
 * variants. instantiateItem adds the view at index 0 and returns that same view, so the identity
 * check in isViewFromObject matches it. destroyItem removes the view at the same position, and no
 * paging state is saved or restored.
 */
package com.seltevo.component.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return views != null ? views.size() : 0;
    }
  
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }
  
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
  
    @Override
    public void finishUpdate(View container) {

    }
  
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        return views.get(position);
    }
  
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
  
    @Override
    public Parcelable saveState() {
        return null;
    }
  
    @Override
    public void startUpdate(View container) {

    }
}
