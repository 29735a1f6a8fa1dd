/*
 * Handles a new category being selected in PageArticleMain's article ViewPager. It looks up the
 * TopicCategory at the selected position, logs its name and passes its id and name under the key
 * "id_name" to onEvent. It then shows or hides the page's scrollHintView depending on how many
 * categories lie at or after the selected one.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.model.TopicCategory;

import java.util.HashMap;

class ArticleCategoryPageListener implements ViewPager.OnPageChangeListener {
    
    final PageArticleMain page;
    
    ArticleCategoryPageListener(PageArticleMain page) {
        this.page = page;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }
    
    @Override
    public void onPageSelected(int position) {
        // position indexes AppConstants.articleCategories, so it must be within that list's range.
        TopicCategory cat = AppConstants.articleCategories.get(position);
        if(cat != null){
            Log.d("Event", "onPageSelected: "+cat.name);
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("id_name", "id : "+cat.id+"  name : "+cat.name);
            com.umeng.a.f.onEvent(page.getContext(), "event_page_article_category", m);
        }

        // The hint hides when fewer than 4 categories remain counting from this position, or when
        // there are 5 or fewer in total. With 10 categories, position 7 leaves 3 and hides it,
        // while position 6 leaves 4 and shows it.
        if (AppConstants.articleCategories.size() - position < 4 || AppConstants.articleCategories.size() <= 5) {
            page.scrollHintView.setVisibility(View.GONE);
        } else {
            page.scrollHintView.setVisibility(View.VISIBLE);
        }
    }
}
