package com.seltevo.yixinli.component.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltevo.component.SlidingTabView;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TopicCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab container for the home screen. It builds one HomePageLayout per cached category.
 */
public class HomeTabView extends RelativeLayout{
	/** 滑动tab视图 */
	private SlidingTabView tabView;

	/**
	 * This is the XML inflation constructor. All views are built here.
	 */
	public HomeTabView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initViews();
	}

	private void initViews() {
		// get the layout inflator
    	LayoutInflater inflater =  (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // add the view to the parent
        inflater.inflate(R.layout.page_home_main, this, true);

        // set up the tab view
        tabView = (SlidingTabView) findViewById(R.id.home_view);
        // Keeps up to five pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        tabView.getViewPager().setOffscreenPageLimit(5);

        List<View> itemViews = new ArrayList<View>();
        // tab labels
        List<String> titles = new ArrayList<String>();

        // add the tab views and labels
        // set the views shown
        for (int i = 0 ; i < AppConstants.articleCategories.size(); i++) {
        	// set the tab headers
        	TopicCategory category = AppConstants.articleCategories.get(i);

        	// itemViews and titles are filled in the same loop. Index i of each must refer to the
        	// same category.
        	itemViews.add(new HomePageLayout(getContext(), category));//将所有的页面用list盛放起来。在tabview.addItemViews()函数中将其放到ViewPager的adapter中。
        	titles.add(category.name);
        }


        // set the tab text colors
        tabView.setTabTextColor(getResources().getColor(R.color.font_color_top_tab));

        // text size for different devices
        float fontSize = getResources().getDimension(R.dimen.font_size_px_32);
        tabView.setTabTextSize(fontSize);

        tabView.setTabHeight(getResources().getDimensionPixelSize(R.dimen.top_tab_height));
        // Integer division drops the remainder. For example, 1082 / 5 gives a tab width of 216.
        tabView.setTabWidth(AppConstants.displayWidth / 5);

        tabView.setTabSelectColor(getResources().getColor(R.color.font_color_top_tab_selected));
        tabView.setTabBackgroundResource(R.drawable.tab_bg);
        tabView.setTabLayoutBackgroundResource(R.drawable.shape_bg_1_new);

        // Must run after the tab styling above, and the two lists passed in must have equal
        // length.
        tabView.addItemViews(titles, itemViews);
	}
}
