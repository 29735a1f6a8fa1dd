/*
 * Shows one topic category as a pull-to-refresh article list, topped by a row of tag buttons when
 * mode is non-zero or by an ad banner when mode is zero. On construction it shows the cached
 * articles for the category and the selected tag. It then fetches page zero if the cache is empty
 * or over an hour old. Requests go through YixinliApi with helper handlers that call back into
 * handleArticleResponse, handleAdResponse, stopLoading and removeAdBanner. Pull gestures reach
 * loadData through RefreshHandler messages.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.FlowLayout;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.UserArticleAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.ArticleAdBannerLayout;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.Tag;
import com.seltevo.yixinli.model.TopicCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePageView extends RelativeLayout implements View.OnClickListener {

	private View topLayout = null;
	private FlowLayout tagsLayout = null;
	ImageView expandButton = null;
	private View headerDivider = null;
	XListView listView = null;

	/**
	 * Message codes that RefreshHandler switches on. ArticleRefreshListener sends the same numbers
	 * as literals, so the two must stay equal.
	 */
	private final int REFRESH_MSG = 204;
	private final int LOAD_MORE_MSG = 205;

	TopicCategory category;
	Tag selectedTag;

	/**
	 * One TextView for each category tag, built once in addTagViews. The show methods clear the
	 * layout and re-add these same views in a new order.
	 */
	private List<TextView> tagViews = new ArrayList<TextView>();
	private UserArticleAdapter adapter = null;

	/**
	 * Articles shown by the adapter: cleared on refresh and appended to on load-more.
	 */
	private List<Article> articles = new ArrayList<Article>();

	private YixinliApi service = YixinliApi.getInstance();

	/**
	 * True while the tag area has its fixed collapsed height. TagClickListener sets it to false
	 * before clicking expandButton, which forces the collapse branch of onClick.
	 */
	boolean tagsCollapsed = true;
	/**
	 * Built in loadCachedArticles and reused by handleArticleResponse when it stores a fresh first
	 * page.
	 */
	private String cacheKey = null;

	Handler handler;

	/**
	 * Order matters here: the handler and the tag listener must exist before initViews wires them,
	 * and mode must be set before initViews reads it. The first tag, if there is one, becomes
	 * selectedTag.
	 */
	public ArticlePageView(Context context, TopicCategory category, int mode) {
		super(context);
		handler = new RefreshHandler(this);
		tagClickListener = new TagClickListener(this);
		this.category = category;
		this.mode = mode;
		if (category.tags != null && category.tags.size() > 0) {
			selectedTag = category.tags.get(0);
		}
		initViews();
		loadCachedArticles();
	}

	private View.OnClickListener tagClickListener;

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the page layout straight into this RelativeLayout, which is why findViewById
		// works on this view.
		inflater.inflate(R.layout.page_article, this, true);

		topLayout = findViewById(R.id.top_layout);
		tagsLayout = (FlowLayout) findViewById(R.id.tags_layout);
		expandButton = (ImageView) findViewById(R.id.btn_up_down);

		listView = (XListView) findViewById(R.id.list_view);
		adapter = new UserArticleAdapter((Activity) getContext(), articles);

		listView.setAdapter(adapter);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);

		listView.setXListViewListener(new ArticleRefreshListener(this));

		// Mode 0 hides the tag bar, and loadCachedArticles then requests an ad header instead. Any
		// other mode inflates the divider header, which addTagViews attaches to the list.
		if (mode != 0) {
			headerDivider = inflate(getContext(), R.layout.divider_page_article_header, null);
			addTagViews();
		} else {
			topLayout.setVisibility(View.GONE);
		}

		expandButton.setOnClickListener(this);
	}

	private void addTagViews() {
		List<Tag> tags = category.tags;
		if (tags != null && tags.size() > 0) {
			// Removing the divider before adding it keeps it from appearing twice in the header
			// list.
			listView.removeHeaderView(headerDivider);
			listView.addHeaderView(headerDivider);
			topLayout.setVisibility(View.VISIBLE);

			// All tag views share this single margin params object.
			MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
					getResources().getDimensionPixelSize(R.dimen.px_49));

			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.px_32);
			layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_2);
			layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.px_20);

			TextView tagView = null;
			Tag tag = null;
			for (int i = 0; i < tags.size(); i++) {
				tag = tags.get(i);
				// The first tag is marked selected to match the selectedTag chosen in the
				// constructor.
				if (i == 0) {
					tag.isSelected = true;
				}
				tagView = new TextView(getContext());
				tagView.setLayoutParams(layoutParams);
				tagView.setTextAppearance(getContext(), R.style.tag_style);
				tagView.setText(tag.display_name);
				tagView.setTag(tag);

				tagView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_10),
						getResources().getDimensionPixelSize(R.dimen.px_4),
						getResources().getDimensionPixelSize(R.dimen.px_10), 0);
				tagView.setBackgroundResource(R.drawable.btn_bg_1_new);
				tagView.setOnClickListener(tagClickListener);
				tagViews.add(tagView);
			}
			showTagsSelected();
		} else {
			topLayout.setVisibility(View.GONE);
			listView.removeHeaderView(headerDivider);
		}
	}

	/**
	 * Adds the tag views in creation order and syncs each view's selected look from its Tag.
	 */
	private void showTagsSelected() {
		this.tagsLayout.removeAllViews();
		for (TextView textView : tagViews) {
			textView.setSelected(((Tag) textView.getTag()).isSelected);
			tagsLayout.addView(textView);
		}
	}

	/**
	 * Expanded view: every tag in category order, each view found through its Tag. Tags with no
	 * matching view are skipped.
	 */
	private void showAllTags() {
		this.tagsLayout.removeAllViews();
		List<Tag> tags = category.tags;
		if (tags != null && tags.size() > 0) {
			Tag tag = null;
			TextView textView = null;
			for (int i = 0; i < tags.size(); i++) {
				tag = tags.get(i);
				textView = findTagView(tagViews, tag);
				if (textView != null) {
					textView.setSelected(tag.isSelected);
					tagsLayout.addView(textView);
				}
			}
		}
	}

	/**
	 * Collapsed view: the same order, except that a selected tag other than the first is inserted
	 * at index 1, right after the first tag. Example: tags A, B, C, D with C selected give A, C,
	 * B, D.
	 */
	private void showCollapsedTags() {
		this.tagsLayout.removeAllViews();
		List<Tag> tags = category.tags;
		if (tags != null && tags.size() > 0) {
			Tag tag = null;
			TextView textView = null;
			for (int i = 0; i < tags.size(); i++) {
				tag = tags.get(i);
				textView = findTagView(tagViews, tag);
				if (textView != null) {
					textView.setSelected(tag.isSelected);
					if (tag.isSelected && i != 0) {
						tagsLayout.addView(textView, 1);
					} else {
						tagsLayout.addView(textView);
					}
				}
			}
		}

	}

	/**
	 * Linear search by Tag.equals. It returns the first matching view, or null when none matches.
	 */
	private TextView findTagView(List<TextView> views, Tag tag) {
		TextView v = null, retV = null;
		Tag vTag = null;
		for (Iterator<TextView> iterator = views.iterator(); iterator.hasNext();) {
			v = iterator.next();
			vTag = (Tag) v.getTag();
			if (vTag != null && vTag.equals(tag)) {
				retV = v;
				break;
			}
		}
		return retV;
	}

	private void loadCachedArticles() {
		if (selectedTag != null) {
			// Example: category id 7 with the tag name x gives the key cache_page_article_pre_7_x.
			cacheKey = "cache_page_article_pre_" + category.id + "_" + selectedTag.name;
		} else {
			cacheKey = "cache_page_article_pre_" + category.id;
		}

		String json = CacheUtil.get(cacheKey);
		// No cached reply, so a silent first-page load starts at once.
		if (json.isEmpty()) {
			loadData(true, true);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// The cached reply is drawn with clearData false, so it is not written back to the
				// cache. Because articles is still empty here, it fills the list as a first page.
				handleArticleResponse(jsonObject, false);

				// If checkCache fails for a one-hour window (3600 × 1000 ms), a silent refresh
				// replaces the cached list with fresh data.
				if (!CacheUtil.checkCache(cacheKey, 3600 * 1000)) {
					loadData(true, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (mode == 0) {
			loadAds();
		}
	}

	private ArticleAdBannerLayout adBanner = null;
	private List<HomeBanner> ads = null;
	private int mode = 0;

	private void loadAds() {
		service.getAdList("yiapp-info-ad", new AdListHandler(this));
	}

	/**
	 * Called when the ad request fails; it does nothing if no banner was ever added.
	 */
	final void removeAdBanner() {
		if (this.adBanner != null) {
			listView.removeHeaderView(this.adBanner);
		}
	}

	/**
	 * Only replies with code 0 are used. Any old banner is removed, and a new one is built when
	 * the parsed list is non-empty, using the display width and a factor of 0.67.
	 */
	final void handleAdResponse(JSONObject jsonObject) {
		try {
			int code = jsonObject.getInt("code");
			if (code == 0) {
				String data = null;
				// If the reply has no data key, the previous ads list is kept and the banner is
				// rebuilt from it.
				if (jsonObject.has("data")) {
					data = jsonObject.getString("data");
					if (ads != null) {
						ads.clear();
					}
					if (data != null) {
						ads = JSON.parseObject(data, new AdListTypeReference(this));
					}
				}
				if (adBanner != null) {
					listView.removeHeaderView(adBanner);
				}

				if (ads != null && ads.size() > 0) {
					adBanner = new ArticleAdBannerLayout(getContext(), ads, AppConstants.displayWidth, 0.67);
					listView.addHeaderView(adBanner);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void loadData(boolean clearData) {
		loadData(clearData, false);
	}

	/**
	 * The page size is 10, and skip counts the articles already held, or 0 on refresh. Example:
	 * with 20 articles loaded, load-more asks for 10 starting at 20.
	 */
	public void loadData(boolean clearData, boolean silent) {
		int skip = articles.size();
		if (clearData) {
			skip = 0;
		}
		String tag = null;
		if (selectedTag != null) {
			tag = selectedTag.name;
		}
		service.getArticleList(category.id + "", null, tag, skip, 10, new ArticleListHandler(this, clearData, silent));
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * When clearData is true, the reply is a fresh first page: the raw JSON is cached under
	 * cacheKey and the list is emptied before appending.
	 */
	void handleArticleResponse(JSONObject jsonObject, boolean clearData) {
		try {
			int code = jsonObject.getInt("code");
			if (code == 0) {
				if (clearData) {
					CacheUtil.set(cacheKey, jsonObject.toString());
					articles.clear();
				}
				if (jsonObject.has("data")) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					if (jsonArray != null) {
						int length = jsonArray.length();
						Article article = null;
						for (int i = 0; i < length; i++) {
							article = JSON.parseObject(jsonArray.getString(i), Article.class);
							articles.add(article);
						}
						// Fewer than 10 items marks the last page, so pull-to-load is turned off.
						// A full page turns it back on.
						if (length < 10) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					}
				}
				// Runs for every code-0 reply, even one without data, so a refresh that returns
				// nothing still shows the emptied list.
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the tag area between full height with all tags and the fixed collapsed height. The
	 * casts require tagsLayout to sit inside a LinearLayout.
	 */
	@Override
	public void onClick(View v) {
		ViewGroup.LayoutParams layoutParams = null;
		switch (v.getId()) {
		case R.id.btn_up_down:
			layoutParams = tagsLayout.getLayoutParams();
			if (tagsCollapsed) {
				((LinearLayout.LayoutParams) layoutParams).height = LayoutParams.WRAP_CONTENT;
				((LinearLayout.LayoutParams) layoutParams).bottomMargin = getResources().getDimensionPixelSize(
						R.dimen.px_20);
				tagsCollapsed = false;
				expandButton.setImageResource(R.drawable.article_up);
				showAllTags();
			} else {
				((LinearLayout.LayoutParams) layoutParams).height = getResources().getDimensionPixelSize(R.dimen.px_90);
				((LinearLayout.LayoutParams) layoutParams).bottomMargin = 0;
				tagsCollapsed = true;
				expandButton.setImageResource(R.drawable.article_down);
				showCollapsedTags();
			}
			tagsLayout.setLayoutParams(layoutParams);

			break;
		default:
			break;
		}
	}
}
