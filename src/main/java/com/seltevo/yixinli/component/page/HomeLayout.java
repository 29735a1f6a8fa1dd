/*
 * Builds a home section view from four lists (banners, articles, questions and tests), inflating
 * item_home and filling one container per list. refreshViews empties every container and rebuilds
 * it from the current lists, hiding any section whose list is empty. refreshData requests the home
 * entities for the current page; through HomeLayoutResponseHandler, the reply is appended to these
 * same lists before the views are rebuilt. The lists are the caller's own objects, held by
 * reference, so anything added to them from outside appears on the next refreshViews.
 */
package com.seltevo.yixinli.component.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.AdBannerLayout;
import com.seltevo.yixinli.component.item.RecommendArticleView2;
import com.seltevo.yixinli.component.item.RecommendQaView;
import com.seltevo.yixinli.component.item.RecommendTestView;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.QuestionSummary;
import com.seltevo.yixinli.model.TestSummary;

import java.util.List;

public class HomeLayout extends RelativeLayout {
	
	private RelativeLayout adContainer = null;
	private View articlesLayout = null;
	private LinearLayout articlesContainer = null;
	private View qasLayout = null;
	private LinearLayout qasContainer = null;
	private View testsLayout = null;
	private LinearLayout testsContainer = null;
	private AdBannerLayout adAdapter = null;

	/**
	 * Package-private so that HomeLayoutResponseHandler can append to these lists directly. adList
	 * must be non-null, because refreshViews reads its size without a check.
	 */
	List<HomeBanner> adList = null;
	List<Article> articleList = null;
	List<QuestionSummary> questionList = null;
	List<TestSummary> testList = null;

	private int page;
	
	private YixinliApi dataManager = YixinliApi.getInstance();

	private LoadDataListener loadListener = null;
	
	public interface LoadDataListener {
		void loadData();
	}

	/**
	 * Stores the passed lists themselves, not copies, and renders them at once through initViews.
	 */
	public HomeLayout(Context context, List<HomeBanner> adList,
			List<Article> articleList, List<QuestionSummary> questionList,
			List<TestSummary> testList) {
		super(context);
		this.adList = adList;
		this.articleList = articleList;
		this.questionList = questionList;
		this.testList = testList;

		initViews();
	}

	/**
	 * Inflates item_home with this view as the attached parent, so findViewById on this view finds
	 * the containers. refreshViews must come after those lookups, or it would use null containers.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_home, this, true);

		adContainer = (RelativeLayout) findViewById(R.id.adLayout);
		articlesLayout = (View) findViewById(R.id.articles_layout);
		articlesContainer = (LinearLayout) findViewById(R.id.articles);
		qasLayout = (View) findViewById(R.id.qas_layout);
		qasContainer = (LinearLayout) findViewById(R.id.qas);
		testsLayout = (View) findViewById(R.id.tests_layout);
		testsContainer = (LinearLayout) findViewById(R.id.tests);

		refreshViews();
	}
	
	private void reloadViews() {
		refreshViews();
	}
	
	/**
	 * Each container is emptied first, so calling this again after the lists grow rebuilds the
	 * rows rather than duplicating them. For example, 3 articles followed by 2 appended ones give
	 * 5 article views, not 8.
	 */
	public void refreshViews() {
		adContainer.removeAllViews();
		articlesContainer.removeAllViews();
		qasContainer.removeAllViews();
		testsContainer.removeAllViews();

		if (adList.size() > 0) {
			adContainer.setVisibility(View.VISIBLE);
			// Creates a new AdBannerLayout on each rebuild, from the display width and 0.5,
			// replacing the one removed above.
			adAdapter = new AdBannerLayout(getContext(), adList,
					AppConstants.displayWidth, 0.5);
			adContainer.addView(adAdapter);
		} else {
			adContainer.setVisibility(View.GONE);
		}

		if (articleList != null && articleList.size() > 0) {
			articlesLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < articleList.size(); i++) {
				Article article = articleList.get(i);
				RecommendArticleView2 articleView = new RecommendArticleView2(
						getContext(), article);
				articlesContainer.addView(articleView);
			}
		} else {
			articlesLayout.setVisibility(View.GONE);
		}

		if (questionList != null && questionList.size() > 0) {
			qasLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < questionList.size(); i++) {
				QuestionSummary question = questionList.get(i);
				RecommendQaView view = new RecommendQaView(getContext(),
						question);
				qasContainer.addView(view);
			}
		} else {
			qasLayout.setVisibility(View.GONE);
		}

		if (testList != null && testList.size() > 0) {
			testsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < testList.size(); i++) {
				// Only index 0 gets isFirstRow set to true; every later test row gets false.
				boolean isFirstRow;
				if (i == 0)
					isFirstRow = true;
				else
					isFirstRow = false;
				TestSummary test = testList.get(i);
				RecommendTestView view = new RecommendTestView(getContext(),
						test, isFirstRow);
				testsContainer.addView(view);
			}
		} else {
			testsLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns at once; the lists are appended to and the views rebuilt only when a response with
	 * code 0 arrives.
	 */
	public void refreshData() {
		dataManager.getHomeEntityList(page, new HomeLayoutResponseHandler(this));
	}

}
