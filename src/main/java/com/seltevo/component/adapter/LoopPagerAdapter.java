/*
 * Feeds a ViewPager from a fixed list of views and, once there are two or more, reports a
 * near-endless page count so swiping wraps around. Each virtual page position is mapped back onto
 * the list with a modulo, so the same View objects are reused for many pages.
 */
package com.seltevo.component.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class LoopPagerAdapter extends PagerAdapter {
    private ArrayList<View> items;

    public LoopPagerAdapter(ArrayList<View> vs) {
        this.items = vs;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { 
        return view == object;
    }    

  
    @Override 
    public void destroyItem(ViewGroup container, int position, Object object) { 

    }      
    /** 
        Called by the ViewPager when it needs more views 
    */ 
    @Override 
    public Object instantiateItem(ViewGroup container, int position) { 
        View view = null;

        View v;
        if (items.size() == 0) {  
            return null;
        } else {  
            // Maps a virtual position onto the list, e.g. position 7 with 3 views gives 1, and -1
            // becomes -1 + 3 = 2.
            position = position % items.size();  
            if (position < 0) {  
                position = position + items.size();  
            }  
            v = items.get(position);  
            // A View can have only one parent, and the same view serves several virtual pages, so
            // it is detached first; otherwise container.addView would throw.
            ViewParent vp = v.getParent();  
            if (vp != null) {  
                ViewGroup parent = (ViewGroup) vp;  
                parent.removeView(v);  
            }  
            container.addView(v);  
            view = v;  
        }  
       
        return view;
        
    } 
      
    /** 
        Returns a virtually endless count once there are at least two views, so the pager can loop 
    */ 
    @Override 
    public int getCount() { 
        return items.size() < 2 ? items.size() : Integer.MAX_VALUE;
    } 

    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

}
