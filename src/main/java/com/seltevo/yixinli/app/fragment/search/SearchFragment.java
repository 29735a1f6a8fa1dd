/*
 * Runs a search screen: typing in the input box asks, after a 500 ms pause, for up to 20 keyword
 * suggestions that fill the list. Submitting from the keyboard, tapping a hot tag or suggestion,
 * or returning from a result page runs a full search instead. That search fills a list header with
 * the first item of each category (specialist, topic, test, fm, course) and a paged article list
 * below it. SearchHandler turns both kinds of request into queued messages, so a pending
 * suggestion request can be cancelled when a full search starts. The ListView swaps between
 * recommendAdapter and resultAdapter. The shared requestParams, the latest searchResult and the
 * articles list are read by the click handlers and the paging methods.
 */
package com.seltevo.yixinli.app.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.SearchResultActivity;
import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.adapter.RecommendAdapter;
import com.seltevo.yixinli.app.adapter.SearchResultAdapter2;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment2;
import com.seltevo.yixinli.app.model.SearchRecommendModel;
import com.seltevo.yixinli.app.model.SearchResultModel;
import com.seltevo.yixinli.app.model.course.CourseModel;
import com.seltevo.yixinli.app.model.tag.HotTagModel;
import com.seltevo.yixinli.app.model.tag.SearchTagModel;
import com.seltevo.yixinli.app.sdk.analytics.Analytics;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;
import com.seltevo.yixinli.app.utils.FlagUtils;
import com.seltevo.yixinli.app.utils.FloatUtils;
import com.seltevo.yixinli.app.utils.Logger;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.empty.EmptyPageView;
import com.seltevo.yixinli.model.FmModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索主页面fragment
 */
public class SearchFragment extends BaseFragment2 implements TextWatcher, View.OnClickListener, TextView
        .OnEditorActionListener {
    /**
     * The two message codes SearchHandler dispatches: MSG_RECOMMEND calls requestRecommend for the
     * typed text, and MSG_SEARCH calls requestSearchResults for the full search.
     */
    private static final int MSG_RECOMMEND = 1;
    private static final int MSG_SEARCH = 2;
    /**
     * Both callbacks are built in onActivityCreated and handed to ApiClient2 by requestRecommend
     * and requestSearchResults, so neither request can be sent before that method has run.
     */
    private ApiCallback recommendCallback;
    private ApiCallback searchCallback;
    private HotTagAdapter hotTagAdapter;
    /**
     * The same list object is handed to HotTagAdapter in initAdapters, so onHotTagsLoaded refills
     * it in place and only has to notify the adapter.
     */
    private List<SearchTagModel> hotTags = new ArrayList<>();
    private RecyclerView hotTagRecycler;

    private TextView actionText;
    private EditText inputEdit;
    private ImageView clearButton;
    /**
     * Blocking client whose execute returns the ApiResponse directly; only loadNextPage and
     * requestHotTags use it, while suggestions and full searches go through ApiClient2 with
     * callbacks.
     */
    private ApiClient requestManager = ApiClient.getInstance();
    /**
     * One parameter object is shared by every request method, and each clears it first, so a key
     * such as "searchword" from a suggestion request is not sent along with a later search or page
     * request.
     */
    private RequestParams requestParams = new RequestParams();
    private View hotTagLayout;
    /**
     * Built in onActivityCreated from the result header, and filled by updateSearchResults through
     * bindCourse.
     */
    private CourseViewHolder courseHolder;

    /**
     * Backs the hot tag grid with the hotTags list and shows each tag's tag_name in the astv_text
     * view.
     */
    public class HotTagAdapter extends BaseQuickAdapter<SearchTagModel, BaseViewHolder> {

        public HotTagAdapter(List<SearchTagModel> data) {
            super(R.layout.item_search_hot_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTagModel item) {
            helper.setText(R.id.astv_text, item.tag_name);
        }
    }

    @Override
    protected View onCreateHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; the inflated view is what this hook returns.
        View view = inflater.inflate(R.layout.header_search_fragment, null, false);

        // initViews must run first, because the click listener and adapters below both use
        // hotTagRecycler, and initAdapters also sets the list adapter.
        initViews(view);
        initHotTagClickListener();
        initAdapters();

        return view;
    }

    /**
     * Each adapter wraps a list field that other methods mutate in place (hotTags, articles), so
     * later updates only need notifyDataSetChanged. resultAdapter becomes the list's first
     * adapter.
     */
    private void initAdapters() {
        hotTagAdapter = new HotTagAdapter(hotTags);
        hotTagRecycler.setAdapter(hotTagAdapter);

        resultAdapter = new SearchResultAdapter2(getActivity(), articles);
        getListView().setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.track(getActivity(), "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler must exist before inputEdit.setText below, because setText fires
        // afterTextChanged, which calls scheduleSearch and uses the handler.
        handler = new SearchHandler(this);

        // The three extras let a caller open the screen already searching; startSearch runs only
        // when all three are non-empty, otherwise loadData is called.
        tagId = getActivity().getIntent().getStringExtra("EXTRA_TAG_ID");
        tagType = getActivity().getIntent().getStringExtra("EXTRA_TAG_TYPE");
        keyword = getActivity().getIntent().getStringExtra("EXTRA_KEYWORD");
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(tagType) && !TextUtils.isEmpty(tagId)) {
            // setText first queues a suggestion request through afterTextChanged, and startSearch
            // then removes it, so only the full search is sent. The selection call puts the cursor
            // after the text.
            inputEdit.setText(keyword);
            inputEdit.setSelection(inputEdit.length());
            // startSearch only posts MSG_SEARCH to a handler on this thread's looper, so the
            // request runs after this method returns. By then searchCallback and the header
            // holders created further down exist.
            startSearch();
        } else {
            loadData();
        }

        final ListView listView = getListView();
        listView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // One row listener serves both list modes; which adapter is showing is inferred from
        // whether resultLayout is visible.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so the header count is subtracted to index
                // adapter data. With one header, tapping position 1 gives item 0, and taps on a
                // header give a negative value that is ignored.
                position = position - listView.getHeaderViewsCount();
                if (position >= 0) {
                    // While search results are visible the list holds resultAdapter, so the row is
                    // an ArticleModel; otherwise it holds recommendAdapter and the row is a
                    // suggested tag.
                    if (resultLayout.getVisibility() == View.VISIBLE) {
                        Analytics.track(getActivity(), "");
                        DensityUtils.openArticle(getActivity(),
                                ((SearchResultModel.ArticleModel) resultAdapter.getItem(position)).article_id);
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("", recommendAdapter.getTagAt(position).name);
                        Analytics.track(getActivity(), "", map);
                        // The tag's name becomes the query; the suggestion request that setText
                        // queues is cancelled by startSearch, which also resets the page to 1.
                        inputEdit.setText(recommendAdapter.getTagAt(position).name);
                        inputEdit.setSelection(inputEdit.length());
                        page = 1;
                        startSearch();
                    }
                }
            }
        });

        recommendCallback = new ApiCallback(SearchFragment.this) {
            @Override
            public void onSuccess(ApiResponse response) {
                // recommendTags is the list held by recommendAdapter, so clearing and refilling it
                // here replaces the suggestions on screen.
                recommendModel = (SearchRecommendModel) response.getData();
                recommendTags.clear();
                // A non-null list hides both the hot tags and the result header; a null list shows
                // the hot tags again. In both cases the list below is switched to
                // recommendAdapter.
                if (recommendModel.list != null) {
                    recommendTags.addAll(recommendModel.list);
                    hotTagLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    SearchFragment.this.showContent();
                } else {
                    hotTagLayout.setVisibility(View.VISIBLE);
                }
                getListView().setAdapter(recommendAdapter);
                recommendAdapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(ApiResponse response) {
                // On error or failure the suggestions are emptied and the hot tags come back,
                // leaving the screen as it was before typing.
                super.onError(response);
                recommendTags.clear();
                recommendAdapter.notifyDataSetChanged();
                hotTagLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(ApiResponse response) {
                super.onFailure(response);
                recommendTags.clear();
                recommendAdapter.notifyDataSetChanged();
                hotTagLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }

            // onFinish hides the small loading bar that scheduleSearch showed, whatever the
            // outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                loadingBar.setVisibility(View.GONE);
            }
        };

        // Handles the full search that requestSearchResults posts. On success it shows the result
        // header and hides the hot tags before binding the new data.
        searchCallback = new ApiCallback(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                SearchFragment.this.showContent();
                resultLayout.setVisibility(View.VISIBLE);
                hotTagLayout.setVisibility(View.GONE);
                // searchResult is kept after binding, because the card and "look more" clicks in
                // both onClick methods read it later.
                searchResult = (SearchResultModel) response.getData();
                updateSearchResults();
                // Elapsed time since requestSearchResults set searchStartTime, written only to the
                // debug log.
                searchEndTime = System.currentTimeMillis();

                Logger.debug("searchTime", "" + (searchEndTime - searchStartTime) + "");
                // A result counts as non-empty when any one of the six categories has at least one
                // item; only if all are null or empty is the empty page image set.
                if (searchResult != null && ((searchResult.specialist != null && searchResult.specialist.size() != 0) ||
                        (searchResult.topic != null && searchResult.topic.size() != 0) ||
                        (searchResult.test != null && searchResult.test.size() != 0) ||
                        (searchResult.fm != null && searchResult.fm.size() != 0) ||
                        (searchResult.article != null && searchResult.article.size() != 0) ||
                        !CollectionUtils.isEmpty(searchResult.lesson))) {
                    Analytics.track(getActivity(), "");
                } else {
                    EmptyPageView emptyView = getEmptyView();
                    emptyView.setEmptyImage(R.drawable.empty_search);
                    emptyView.setMainEmptyTitle("");
                    Analytics.track(getActivity(), "");
                }
            }

            // On error the empty page image is set as for an empty result; on failure
            // showSearchError is used instead.
            @Override
            public void onError(ApiResponse response) {
                super.onError(response);
                Analytics.track(getActivity(), "");
                EmptyPageView emptyView = getEmptyView();
                emptyView.setEmptyImage(R.drawable.empty_search);
                emptyView.setMainEmptyTitle("");
            }

            @Override
            public void onFailure(ApiResponse response) {
                super.onFailure(response);
                showSearchError();
            }
        };

        // The result header is added to the list once, and every category holder below binds to
        // views inside it; articles appear as ordinary rows beneath it.
        View headerView = View.inflate(getActivity(), R.layout.result_layout, null);
        getListView().addHeaderView(headerView);

        // resultLayout is the container whose visibility later tells the row listener and
        // loadNextPage that results are on screen.
        resultLayout = getListView().findViewById(R.id.layout_search_result);
        // The static holders take the fragment only to register it as click listener for their
        // card and "look more" views; SearchFragment.onClick then routes by view id.
        teacherHolder = new TeacherViewHolder(this, headerView);
        topicHolder = new TopicViewHolder(this, headerView);
        testHolder = new TestViewHolder(this, headerView);
        fmHolder = new FmViewHolder(this, headerView);
        // CourseViewHolder is an inner class and handles its own clicks, using the fragment's
        // input text and searchResult.
        courseHolder = new CourseViewHolder(headerView);

        articleLayout = getListView().findViewById(R.id.layout_result_article);
        articleCountText = (TextView) getListView().findViewById(R.id.tv_article_num);
        // The result header starts hidden, so the screen first shows hot tags or suggestions.
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Passes false to setAutoLoad before any view exists; this fragment starts loading itself
        // through loadData in onActivityCreated and resetSearchState.
        setAutoLoad(false);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Messages whose what equals this resource id open the soft keyboard; all other handling
        // is left to the base class.
        if (msg.what == R.integer.MSG_SHOW_KEYBOARD) {
            DensityUtils.showKeyboard((Context) context);
        }
    }

    /**
     * Holds the views of the specialist card and fills them from the first specialist in a search
     * result.
     */
    private static class TeacherViewHolder {
        ImageView coverImage;
        TextView nicknameText;
        TextView descText;
        TagFlowLayout tagLayout;
        TextView locationText;
        TextView askNumText;
        TextView likeCountText;
        TextView teacherNumText;
        View lookMoreView;
        View layout;
        LinearLayout tagsContainer;
        TextView priceText;

        public TeacherViewHolder(SearchFragment fragment, View view) {
            layout = view.findViewById(R.id.layout_result_teacher);
            lookMoreView = view.findViewById(R.id.tv_look_more_teacher);
            lookMoreView.setOnClickListener(fragment);

            coverImage = (ImageView) layout.findViewById(R.id.iv_cover);
            nicknameText = (TextView) layout.findViewById(R.id.tv_nickname);
            descText = (TextView) layout.findViewById(R.id.tv_desc);
            tagLayout = (TagFlowLayout) layout.findViewById(R.id.fl_tags);
            locationText = (TextView) layout.findViewById(R.id.tv_location);
            askNumText = (TextView) layout.findViewById(R.id.tv_ask_num);
            likeCountText = (TextView) layout.findViewById(R.id.tv_like_count);
            teacherNumText = (TextView) layout.findViewById(R.id.tv_teacher_num);
            tagsContainer = (LinearLayout) layout.findViewById(R.id.ll_tags);
            priceText = (TextView) layout.findViewById(R.id.tv_price);
            layout.setOnClickListener(fragment);
        }

        private void show() {
            layout.setVisibility(View.VISIBLE);
        }

        private void hide() {
            layout.setVisibility(View.GONE);
        }

        /**
         * An empty or null list just removes the tag views. Otherwise a new TagAdapter inflates
         * one TextView per tag, and only the first tag gets a "#" prefix: tags A and B show as
         * "#A" and "B".
         */
        public void bindTags(List<SearchTagModel> tags) {
            if (tags == null || tags.size() <= 0) {
                tagLayout.removeAllViews();
                return;
            }
            tagLayout.setAdapter(new TagAdapter<SearchTagModel>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, SearchTagModel model) {
                    TextView view = (TextView) View.inflate(layout.getContext(), R.layout.item_search_teacher_tag,
                            null);
                    if (position == 0) {
                        view.setText("#" + model.tag_name);
                    } else {
                        view.setText(model.tag_name);
                    }
                    return view;
                }
            });

        }

        /**
         * Only list.get(0) is shown. An empty or null list hides the whole card, so
         * updateSearchResults can call this for every result.
         */
        public void
        bind(List<SearchResultModel.SpecialistModel> list) {
            if (list == null || list.size() == 0) {
                hide();
                return;
            }
            show();
            Analytics.track(tagLayout.getContext(), "");
            // The avatar falls back to ic_default_avatar while loading or when img_url gives no
            // image.
            ImageLoader.getInstance().display(list.get(0).img_url, coverImage, R.drawable.ic_default_avatar);
            nicknameText.setText(list.get(0).user_name);
            descText.setText(list.get(0).title);
            locationText.setText(list.get(0).location);
            askNumText.setText(list.get(0).viewnum + "");

            // Whether the praise count is shown depends on FlagUtils.parseFlag of viewnum: zero
            // hides it, any other value shows praise.
            if (FlagUtils.parseFlag(list.get(0).viewnum) == 0) {
                likeCountText.setVisibility(View.GONE);
            } else {
                likeCountText.setVisibility(View.VISIBLE);
                likeCountText.setText(list.get(0).praise + "");
            }
            priceText.setText("" + list.get(0).price + "");
            // The tag row is hidden when the specialist has no tags, so bindTags runs only with at
            // least one tag.
            if (CollectionUtils.isEmpty(list.get(0).tags)) {
                tagsContainer.setVisibility(View.GONE);
            } else {
                tagsContainer.setVisibility(View.VISIBLE);
                bindTags(list.get(0).tags);
            }
        }
    }

    /**
     * Holds the views of the topic card, filling them from the first topic and hiding the card
     * when there is none.
     */
    private static class TopicViewHolder {
        private View layout;
        private View lookMoreView;
        TextView titleText;
        TextView contentText;
        TextView askNumText;
        TextView topicNumText;
        TextView priceText;
        TextView nameText;
        ImageView avatarImage;

        public TopicViewHolder(SearchFragment fragment, View view) {
            layout = view.findViewById(R.id.layout_result_topic);
            lookMoreView = view.findViewById(R.id.tv_look_more_topic);
            lookMoreView.setOnClickListener(fragment);
            titleText = (TextView) layout.findViewById(R.id.m_tv_title);
            contentText = (TextView) layout.findViewById(R.id.m_tv_content);
            askNumText = (TextView) layout.findViewById(R.id.m_tv_ask_num);
            topicNumText = (TextView) layout.findViewById(R.id.tv_topic_num);
            priceText = (TextView) layout.findViewById(R.id.tv_price);
            nameText = (TextView) layout.findViewById(R.id.tv_name);
            avatarImage = (ImageView) layout.findViewById(R.id.iv_user);
            layout.setOnClickListener(fragment);
        }

        private void show() {
            layout.setVisibility(View.VISIBLE);
        }

        private void hide() {
            layout.setVisibility(View.GONE);
        }

        /**
         * Shows title, content, view count, price, nickname and a circular avatar of the first
         * topic only.
         */
        public void bind(List<SearchResultModel.TopicModel> list) {
            if (list == null || list.size() <= 0) {
                hide();
                return;
            }
            Analytics.track(titleText.getContext(), "");
            show();
            titleText.setText(list.get(0).title);
            contentText.setText(list.get(0).content);
            askNumText.setText(list.get(0).viewnum + "");
            priceText.setText("" + list.get(0).price + "");
            nameText.setText(list.get(0).nickname);
            ImageLoader.getInstance().displayCircle(list.get(0).avatar, avatarImage);
        }
    }

    /**
     * Holds the views of the test card; price or comment count is chosen from the first test's
     * is_fufei value.
     */
    private static class TestViewHolder {
        private View layout;
        private View lookMoreView;
        ImageView coverImage;
        TextView titleText;
        TextView viewNumText;
        TextView testNumText;
        TextView priceText;
        TextView commentNumText;
        TextView contentText;

        public TestViewHolder(SearchFragment fragment, View view) {
            layout = view.findViewById(R.id.layout_result_test);
            lookMoreView = view.findViewById(R.id.tv_look_more_test);
            lookMoreView.setOnClickListener(fragment);

            coverImage = (ImageView) layout.findViewById(R.id.m_iv_cover);
            titleText = (TextView) layout.findViewById(R.id.m_tv_title);
            viewNumText = (TextView) layout.findViewById(R.id.m_tv_view_num);
            testNumText = (TextView) layout.findViewById(R.id.tv_test_num);
            priceText = (TextView) layout.findViewById(R.id.tv_price);
            commentNumText = (TextView) layout.findViewById(R.id.m_tv_comment_num);
            contentText = (TextView) layout.findViewById(R.id.tv_content);
            layout.setOnClickListener(fragment);
        }

        /**
         * A null or empty list hides the card and returns before any field is read.
         */
        public void bind(List<SearchResultModel.TestModel> list) {
            if (list == null || list.size() <= 0) {
                layout.setVisibility(View.GONE);
                return;
            }
            Analytics.track(layout.getContext(), "");
            layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(list.get(0).img_url, coverImage);
            titleText.setText(list.get(0).title);
            viewNumText.setText(list.get(0).viewnum);
            contentText.setText(list.get(0).brief);

            // When is_fufei equals "0", the comment count is shown and the price hidden. Any other
            // value hides the comment count and shows cuxiaojia as the price.
            if (StringUtils.isEqual(list.get(0).is_fufei, "0")) {
                commentNumText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                priceText.setText("" + list.get(0).cuxiaojia);
            }
        }
    }

    /**
     * Holds the views of the fm card, filled from the first FmModel; playNumText gets viewnum
     * through String.valueOf.
     */
    private static class FmViewHolder {
        private View layout;
        private View lookMoreView;
        ImageView coverImage;
        TextView titleText;
        TextView contentText;
        TextView avatarText;
        TextView playNumText;
        TextView fmNumText;

        public FmViewHolder(SearchFragment fragment, View view) {
            layout = view.findViewById(R.id.layout_result_fm);
            lookMoreView = view.findViewById(R.id.tv_look_more_fm);
            lookMoreView.setOnClickListener(fragment);
            coverImage = (ImageView) layout.findViewById(R.id.m_iv_cover);
            titleText = (TextView) layout.findViewById(R.id.m_tv_title);
            contentText = (TextView) layout.findViewById(R.id.tv_content);
            avatarText = (TextView) layout.findViewById(R.id.m_tv_avatar);
            playNumText = (TextView) layout.findViewById(R.id.m_tv_play_num);
            fmNumText = (TextView) layout.findViewById(R.id.tv_fm_num);
            layout.setOnClickListener(fragment);
        }

        /**
         * A null or empty list hides the card; otherwise it shows cover, content, title, speak and
         * play count of the first item.
         */
        public void bind(List<FmModel> list) {
            if (list == null || list.size() <= 0) {
                layout.setVisibility(View.GONE);
                return;
            }
            Analytics.track(layout.getContext(), "");
            layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(list.get(0).img_url, coverImage);
            contentText.setText(list.get(0).content);
            titleText.setText(list.get(0).title);
            avatarText.setText(list.get(0).speak);
            playNumText.setText(String.valueOf(list.get(0).viewnum));
        }
    }

    /**
     * Unlike the static holders, it implements ItemBinder and handles its own clicks, which need
     * the fragment's context, inputEdit and searchResult.
     */
    private class CourseViewHolder implements View.OnClickListener, ItemBinder<CourseModel> {

        private View courseLayout;
        private View lookMoreView;
        private TextView courseCountText;
        private ImageView coverImage;
        private TextView titleText;
        private TextView priceText;
        private TextView originPriceText;
        private TextView buyCountText;

        /**
         * The course last bound; a click on the card opens this course's id.
         */
        private CourseModel currentCourse;

        private CourseViewHolder(View view) {
            initViews(view, 0);
        }

        /**
         * Shows the course card only when model.lesson is non-empty, and binds just its first
         * course.
         */
        public void bindCourse(SearchResultModel model) {
            if (CollectionUtils.isEmpty(model.lesson)) {
                courseLayout.setVisibility(View.GONE);
            } else {
                courseLayout.setVisibility(View.VISIBLE);
                courseCountText.setText(String.format("", model.lesson_count));
                bindItem(0, model.lesson.get(0), 0);
            }
        }

        @Override
        public void initViews(View view, int type) {
            courseLayout = view.findViewById(R.id.layout_result_course);
            lookMoreView = courseLayout.findViewById(R.id.tv_look_more_course);
            courseCountText = (TextView) courseLayout.findViewById(R.id.tv_course_num);
            courseLayout.setOnClickListener(this);
            lookMoreView.setOnClickListener(this);

            coverImage = (ImageView) courseLayout.findViewById(R.id.iv_course_cover);
            titleText = (TextView) courseLayout.findViewById(R.id.tv_course_title);
            priceText = (TextView) courseLayout.findViewById(R.id.tv_course_price);
            buyCountText = (TextView) courseLayout.findViewById(R.id.tv_buy_num);
            originPriceText = (TextView) courseLayout.findViewById(R.id.tv_course_origin_price);
        }

        @Override
        public void bindItem(int position, CourseModel data, int type) {
            // currentCourse is stored so onClick can open the course later.
            currentCourse = data;
            ImageLoader.getInstance().displayImage(data.img_url, coverImage, R.drawable.ic_default);
            titleText.setText(data.title);

            // The original price yuanjia is shown struck through only when it differs from xianjia
            // per StringUtils.isEqual; equal prices hide it.
            if (StringUtils.isEqual(data.yuanjia, data.xianjia)) {
                originPriceText.setVisibility(View.GONE);
            } else {
                originPriceText.setVisibility(View.VISIBLE);
                originPriceText.setText("" + data.yuanjia);
                originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // An xianjia that parses to 0, or that FloatUtils falls back to 0 for, gets the fixed
            // free-price text instead of the number.
            if (FloatUtils.parseOrDefault(data.xianjia, 0) == 0) {
                priceText.setText("");
            } else {
                priceText.setText("" + data.xianjia);
            }

            // A joinnum of 0 hides the buy count rather than showing zero.
            if (data.joinnum == 0) {
                buyCountText.setVisibility(View.GONE);
            } else {
                buyCountText.setVisibility(View.VISIBLE);
                buyCountText.setText(data.joinnum + "");
            }
            ImageLoader.getInstance().display(data.img_url, coverImage);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_result_course:
                    DensityUtils.openCourse(context, currentCourse.id);
                    break;

                case R.id.tv_look_more_course:
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    // Result type 8 marks the course list. Like the fragment's own "look more"
                    // intents, it passes the current keyword, the tag id and the result type,
                    // using request code 1 so onActivityResult handles the return.
                    intent.putExtra("EXTRA_RESULT_TYPE", 8);
                    intent.putExtra("EXTRA_RESULT_TITLE", "");
                    intent.putExtra("EXTRA_KEYWORD", EditTextUtils.getText(inputEdit));
                    intent.putExtra("EXTRA_RESULT_ID", searchResult.lesson_tagid);
                    intent.putExtra("EXTRA_RESULT_ID_TYPE", searchResult.type);
                    intent.putExtra("EXTRA_RESULT_COUNT", "" + searchResult.lesson_count);
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    }


    private View articleLayout;
    private TestViewHolder testHolder;
    private TeacherViewHolder teacherHolder;
    private FmViewHolder fmHolder;
    private TopicViewHolder topicHolder;
    private TextView articleCountText;
    private SearchRecommendModel recommendModel;
    private RecommendAdapter recommendAdapter;
    /**
     * The list object held by recommendAdapter; it is cleared and refilled in place by the
     * recommend callback and resetSearchState.
     */
    private List<SearchRecommendModel.TagModel> recommendTags = new ArrayList<>();
    private SearchResultModel searchResult;
    private View resultLayout;
    /**
     * The list object held by resultAdapter. It holds first-page articles from updateSearchResults
     * plus later pages appended by onNextPageLoaded.
     */
    private List<SearchResultModel.ArticleModel> articles = new ArrayList<>();
    /**
     * Page sent by requestSearchResults; startSearch and the suggestion click reset it to 1.
     */
    private int page = 1;
    private ProgressBar loadingBar;
    private SearchHandler handler;
    private String tagId;
    private String tagType;
    private String keyword;
    /**
     * The last page of articles loaded by loadNextPage. It is reset to null on each new search, so
     * paging restarts at page 2.
     */
    private SearchResultModel articleResult;
    /**
     * Set in requestSearchResults and read with searchEndTime only for the debug timing log.
     */
    private long searchStartTime;
    private long searchEndTime;
    private SearchResultAdapter2 resultAdapter;


    private void initViews(View view) {
        hotTagRecycler = (RecyclerView) view.findViewById(R.id.rv_hot_tags);
        // Hot tags are laid out in a grid of 4 columns.
        hotTagRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        actionText = (TextView) view.findViewById(R.id.tv_action);
        inputEdit = (EditText) view.findViewById(R.id.et_input_word);
        clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        hotTagLayout = view.findViewById(R.id.layout_hot_tag);
        loadingBar = (ProgressBar) view.findViewById(R.id.iv_loading);
        // The fragment itself handles keyboard actions, text changes, the action text and the
        // clear button.
        inputEdit.setOnEditorActionListener(this);
        inputEdit.addTextChangedListener(this);
        actionText.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // recommendAdapter is created here but only set on the list once suggestions arrive or a
        // suggestion request ends with an error.
        recommendAdapter = new RecommendAdapter(getActivity(), recommendTags);
    }

    private void initHotTagClickListener() {
        hotTagRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of hotTags, so a touch on a stale position can't
                // index out of range.
                if (hotTags.size() <= position) {
                    return;
                }
                SearchTagModel model = (SearchTagModel) adapter.getData().get(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("", model.tag_name);
                Analytics.track(getActivity(), "", map);
                // setText queues a suggestion request through afterTextChanged, and startSearch
                // right after cancels it, so only the full search runs.
                hotTagLayout.setVisibility(View.GONE);
                inputEdit.setText(model.tag_name);
                startSearch();
                inputEdit.setSelection(inputEdit.length());
            }
        });
    }

    /**
     * Pages only while the result header is visible; in the suggestion or hot tag state this
     * returns null.
     */
    @Override
    public ApiResponse loadNextPage() throws NetException {
        ApiResponse response = null;
        if (resultLayout.getVisibility() == View.VISIBLE) {
            requestParams.clear();
            requestParams.put("keyword", inputEdit.getText().toString());
            // This local page shadows the field. Without a previous page response it starts at 2,
            // because requestSearchResults already loaded page 1; after a response reporting page
            // 3, the next request asks for 4.
            int page = 2;
            if (articleResult != null) {
                page = articleResult.page + 1;
            }
            requestParams.put("page", page);
            // A blocking call that throws NetException on network errors instead of using a
            // callback.
            response = requestManager.execute(ApiUrls.searchResult(), requestParams, SearchResultModel.class);
        }

        return response;
    }

    @Override
    public void onNextPageLoaded(ApiResponse response) {
        // Stores the response so the next loadNextPage can count on from its page. New articles
        // are appended to the list, and an empty page leaves it unchanged.
        articleResult = (SearchResultModel) response.getData();
        if (articleResult != null && articleResult.article != null && articleResult.article.size() > 0) {
            articles.addAll(articleResult.article);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected ApiResponse requestHotTags() throws NetException {
        // Cleared so no keyword or page left from an earlier request is sent with the hot tag
        // request.
        requestParams.clear();
        return requestManager.execute(ApiUrls.hotTags(), requestParams, HotTagModel.class);
    }

    @Override
    protected void onHotTagsLoaded(ApiResponse response) {
        HotTagModel data = (HotTagModel) response.getData();
        // Replaces the contents of hotTags in place, keeping the list object HotTagAdapter already
        // holds.
        CollectionUtils.replaceAll(hotTags, data.data);
        hotTagAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the clear button, the action text and the four static result cards. A "look more"
     * tap only builds an intent here; the extras common to all of them are added after the switch.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Stays empty unless a "look more" case sets it, and is sent as EXTRA_RESULT_ID.
        String resultId = "";
        switch (v.getId()) {
            case R.id.iv_clear:
                inputEdit.setText("");
                break;

            case R.id.tv_action:
                getActivity().finish();
                break;

            // Result types 1, 2, 4 and 3 mark specialist, topic, fm and test lists; each passes
            // its count and tag id from searchResult. These cards are only visible after a search
            // has set searchResult.
            case R.id.tv_look_more_teacher:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 1);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.teacher_title));
                intent.putExtra("EXTRA_RESULT_COUNT", searchResult.specialist_count);
                resultId = searchResult.specialist_tagid;
                break;

            case R.id.layout_result_teacher:
                Analytics.track(getActivity(), "");
                // Tapping a card opens only the first item of its category, the same item the
                // holder displays.
                if (searchResult != null && searchResult.specialist.size() > 0) {
                    DensityUtils.openTeacher(getActivity(), searchResult.specialist.get(0).user_id);
                }
                break;

            case R.id.tv_look_more_topic:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 2);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.topic_title));
                intent.putExtra("EXTRA_RESULT_COUNT", searchResult.topic_count);
                resultId = searchResult.topic_tagid;
                break;

            case R.id.layout_result_topic:
                Analytics.track(getActivity(), "");
                if (searchResult != null && searchResult.topic.size() > 0) {
                    DensityUtils.openTopic(getActivity(), searchResult.topic.get(0).topic_id);
                }
                break;

            case R.id.tv_look_more_fm:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 4);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.fm_title));
                intent.putExtra("EXTRA_RESULT_COUNT", searchResult.fm_count);
                resultId = searchResult.fm_tagid;
                break;

            case R.id.layout_result_fm:
                Analytics.track(getActivity(), "");
                if (searchResult != null && searchResult.fm.size() > 0) {
                    FmModel model = searchResult.fm.get(0);
                    if (model != null) {
                        FMPlayerActivity.startById(getContext(), model.id + "");
                    }
                }
                break;

            case R.id.tv_look_more_test:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 3);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.text_title));
                intent.putExtra("EXTRA_RESULT_COUNT", searchResult.test_count);
                resultId = searchResult.test_tagid;
                break;

            case R.id.layout_result_test:
                Analytics.track(getActivity(), "");
                if (searchResult != null && searchResult.test.size() > 0) {
                    // is_fufei is parsed into an int flag and passed to DensityUtils.openTest with
                    // the test id.
                    int isFree = FlagUtils.parseFlag(searchResult.test.get(0).is_fufei);
                    DensityUtils.openTest(getActivity(), isFree, searchResult.test.get(0).test_id);
                }
                break;
        }

        // Common extras for every "look more" intent: the current keyword, the category tag id and
        // searchResult.type. All use request code 1.
        if (intent != null) {
            intent.putExtra("EXTRA_KEYWORD", inputEdit.getText().toString());
            intent.putExtra("EXTRA_RESULT_ID", resultId);
            intent.putExtra("EXTRA_RESULT_ID_TYPE", searchResult.type);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // For request code 1: result code -11 closes the host activity. Activity.RESULT_OK
            // (-1) takes the keyword returned in data and searches it here.
            if (resultCode == -11) {
                getActivity().finish();
            } else if (resultCode == -1) {
                inputEdit.setText(data.getStringExtra("EXTRA_KEYWORD"));
                inputEdit.setSelection(inputEdit.length());
                // As with other programmatic setText calls, startSearch cancels the suggestion
                // request that setText just queued.
                startSearch();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear button and restarts the 500 ms suggestion timer.
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            scheduleSearch();
        } else {
            clearButton.setVisibility(View.INVISIBLE);
            // Empty text cancels a pending suggestion request, hides the small loading bar and
            // restores the idle screen through resetSearchState.
            handler.removeMessages(MSG_RECOMMEND);
            loadingBar.setVisibility(View.GONE);
            showContent();
            resetSearchState();
        }
    }


    /**
     * Returns the screen to its idle state: hot tags visible, no suggestions, no articles, result
     * header hidden and resultAdapter back on the list.
     */
    private void resetSearchState() {
        // Hot tags are loaded again only when the grid is empty, for example when an earlier load
        // failed.
        if (hotTagAdapter.getItemCount() == 0) {
            loadData();
        }
        hotTagLayout.setVisibility(View.VISIBLE);
        recommendTags.clear();
        recommendAdapter.notifyDataSetChanged();

        articles.clear();
        // Puts resultAdapter back on the list, because a suggestion response may have replaced it
        // with recommendAdapter.
        getListView().setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Asks for the first 20 suggestions (offset 0, limit 20) for the current input, handled
     * asynchronously by recommendCallback.
     */
    private void requestRecommend() {
        requestParams.clear();
        requestParams.put("searchword", inputEdit.getText().toString());
        requestParams.put("offset", "0");
        requestParams.put("limit", "20");
        ApiClient2.getInstance().get(ApiUrls.searchRecommend(), requestParams, SearchRecommendModel.class,
                recommendCallback);
    }

    /**
     * Debounces typing: each change removes any queued request and reposts MSG_RECOMMEND 500 ms
     * later. Typing three letters 200 ms apart sends one request, 500 ms after the last letter.
     */
    private void scheduleSearch() {
        handler.removeMessages(MSG_RECOMMEND);
        handler.removeMessages(MSG_SEARCH);
        // The small loading bar is shown at once and hidden by the recommend callback or
        // resetSearchState.
        handler.sendEmptyMessageDelayed(MSG_RECOMMEND, 500);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a full search from page 1. It cancels queued suggestion and search messages, so a
     * pending suggestion can't replace the results.
     */
    private void startSearch() {
        page = 1;
        showLoading();
        handler.removeMessages(MSG_RECOMMEND);
        handler.removeMessages(MSG_SEARCH);
        loadingBar.setVisibility(View.GONE);
        // Posted rather than called directly, so requestSearchResults runs on the next turn of the
        // handler's looper.
        handler.sendEmptyMessage(MSG_SEARCH);
    }

    private void requestSearchResults() {
        // Dropping the previous page response makes loadNextPage restart at page 2 for the new
        // keyword.
        articleResult = null;
        DensityUtils.hideKeyboard(context, inputEdit);
        requestParams.clear();
        // Start time for the elapsed search time logged in the search callback's onSuccess.
        searchStartTime = System.currentTimeMillis();
        requestParams.put("keyword", inputEdit.getText().toString());
        requestParams.put("page", page);
        // An asynchronous POST answered by searchCallback; the hot tags are hidden right away
        // instead of waiting for the response.
        ApiClient2.getInstance().post(ApiUrls.searchResult(), requestParams, SearchResultModel.class,
                searchCallback);
        hotTagLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the latest searchResult into the header holders and the article list; each holder
     * hides its own card when its category is empty.
     */
    private void updateSearchResults() {
        if (searchResult != null) {
            teacherHolder.bind(searchResult.specialist);
            teacherHolder.teacherNumText.setText(String.format("", searchResult.specialist_count));

            topicHolder.bind(searchResult.topic);
            topicHolder.topicNumText.setText(String.format("", searchResult.topic_count));

            testHolder.bind(searchResult.test);
            testHolder.testNumText.setText(String.format("", searchResult.test_count));

            fmHolder.bind(searchResult.fm);
            fmHolder.fmNumText.setText(String.format("", searchResult.fm_count));

            courseHolder.bindCourse(searchResult);

            // The first page of articles replaces any earlier list rather than adding to it; later
            // pages are appended by onNextPageLoaded.
            articles.clear();
            if (searchResult.article != null && searchResult.article.size() > 0) {
                Analytics.track(getActivity(), "");
                articles.addAll(searchResult.article);
                articleLayout.setVisibility(View.VISIBLE);
                articleCountText.setText(String.format("", searchResult.article_count));
            } else {
                articleLayout.setVisibility(View.GONE);
            }
        } else {
            // A null result leaves the holders as they were and only sets the empty page image.
            EmptyPageView emptyView = getEmptyView();
            emptyView.setEmptyImage(R.drawable.empty_search);
            emptyView.setMainEmptyTitle("");
        }
        // The list is switched to resultAdapter even for a null result, so a suggestion list never
        // stays under the header.
        getListView().setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Empty input shows a toast and returns
        // false; every other case returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                ToastUtils.showToast(getActivity(), "搜索关键字不能为空");
                return false;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("", inputEdit.getText().toString());
            Analytics.track(getActivity(), "", map);
            startSearch();
        }
        return true;
    }


    /**
     * A static handler that holds the fragment only through a WeakReference, so a queued delayed
     * message doesn't keep the fragment reachable.
     */
    static class SearchHandler extends Handler {
        private WeakReference<SearchFragment> fragmentRef;

        public SearchHandler(SearchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the fragment has been collected is dropped; otherwise
            // the message code selects the suggestion request or the full search.
            if (fragmentRef.get() != null) {
                if (msg.what == MSG_RECOMMEND) {
                    fragmentRef.get().requestRecommend();
                } else if (msg.what == MSG_SEARCH) {
                    fragmentRef.get().requestSearchResults();
                }
            }
        }
    }
}
