/*
 * Presents the whole home page as a single row: getCount is always 1 and getItem returns null.
 * That row is a HomeLayout built from four lists: banners, articles, question summaries and test
 * summaries. A recycled HomeLayout only gets refreshViews with no lists passed, so later data has
 * to reach it through the lists it was built with.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.page.HomeLayout;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.QuestionSummary;
import com.seltevo.yixinli.model.TestSummary;

import java.util.List;

public class PageViewAdapter extends BaseAdapter {
    private Activity activity = null;
    private List<HomeBanner> firstList = null;
    private List<Article> secondList = null;
    private List<QuestionSummary> thirdList = null;
    private List<TestSummary> fourthList = null;

    public PageViewAdapter(Activity activity, List<HomeBanner> first, List<Article> second, List<QuestionSummary> third, List<TestSummary> fourth) {
        this.activity = activity;
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
        this.fourthList = fourth;
    }
    
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view that is not a HomeLayout is returned unchanged.
		if(convertView == null){
        	convertView = new HomeLayout(activity, firstList, secondList, thirdList, fourthList);
        }else if(convertView instanceof HomeLayout){
        	((HomeLayout) convertView).refreshViews();
        }
        return convertView;
	}

}
