/*
 * Drives a search screen. Typing in the input box schedules a suggestion request after a pause.
 * Submitting a keyword runs a paged search; the triggers are the IME search key, a hot tag tap,
 * the launch extras or a returned result. Both paths go through SearchHandler messages, and
 * scheduleSearch and startSearch each remove every pending message first, so the latest input
 * wins. Results appear in a list header added in onActivityCreated: four holder classes each
 * render the first teacher, topic, test or fm item, and the articles fill the list adapter. Taps
 * on those sections come back to onClick, which opens a detail screen or a per-type result screen
 * whose result can rerun the search.
 */
package com.seltevo.yixinli.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.ArticleAdapter;
import com.seltevo.yixinli.app.adapter.RecommendAdapter;
import com.seltevo.yixinli.app.activity.SearchResultActivity;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestManager;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.app.dialog.DialogHelper;
import com.seltevo.yixinli.app.helper.AppointmentHelper;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.model.SearchRecommendModel;
import com.seltevo.yixinli.app.model.SearchResultModel;
import com.seltevo.yixinli.app.model.tag.HotTagModel;
import com.seltevo.yixinli.app.model.tag.SearchTagModel;
import com.seltevo.yixinli.app.view.empty.EmptyView;
import com.seltevo.yixinli.app.view.roundedimage.RoundedImageView;
import com.seltevo.yixinli.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Description:搜索界面
 */
public class SearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, TagFlowLayout.OnTagClickListener {

    /**
     * Handler message codes: MSG_RECOMMEND leads to requestRecommend and MSG_SEARCH to doSearch.
     * Both are removed together whenever either one is posted.
     */
    private static final int MSG_RECOMMEND = 1;
    private static final int MSG_SEARCH = 2;

    /**
     * Obtained in onActivityCreated; doSearch uses it to hide the soft keyboard before sending the
     * request.
     */
    private InputMethodManager inputMethodManager;

    private TagFlowLayout tagFlowLayout;
    EditText inputEdit;
    private ImageView clearView;
    private TextView cancelView;
    /**
     * Backing list of hotTagAdapter; onHotTagsLoaded appends to it and onTagClick indexes it by
     * the tapped position.
     */
    private List<SearchTagModel> hotTags = new ArrayList<>();
    private ApiClient apiClient = ApiClient.getInstance();
    /**
     * Shared by every request method here; each one calls reset before putting its own keys, so
     * parameters from an earlier request do not carry over.
     */
    private RequestParams requestParams = new RequestParams();
    /**
     * Visible while the input is empty or cleared, hidden once a search is sent or a hot tag is
     * tapped.
     */
    View hotTagLayout;


    SearchRecommendModel recommendModel;
    List<SearchRecommendModel.TagModel> recommendTags = new ArrayList<>();
    RecommendAdapter recommendAdapter;

    private TagAdapter hotTagAdapter;
    private ResponseCallback searchCallback;
    private ResponseCallback recommendCallback;
    /**
     * Result bound by showResults; onClick reads its first items, per-section tag ids and type
     * when a section or look-more link is tapped.
     */
    SearchResultModel searchResult;

    ArticleAdapter articleAdapter;
    private List<SearchResultModel.ArticleModel> articles = new ArrayList<>();
    ProgressBar loadingBar;
    private SearchHandler handler;
    /**
     * Most recent page delivered to onSearchLoaded; doSearch clears it so paging after a new
     * search restarts from page 2.
     */
    private SearchResultModel lastResult;
    long searchStartTime;
    long searchEndTime;
    /**
     * 结果切换
     */
    View resultLayout;

    private FmHolder fmHolder;

    /**
     * Renders the fm section of the results header; bindFm shows only the first item, or hides the
     * section when the list is null or empty.
     */
    private static class FmHolder {
        private View layout;
        private View lookMoreView;
        ImageView coverView;
        TextView titleView;
        TextView avatarView;
        TextView playNumView;
        TextView fmNumView;

        /**
         * The section is looked up from the given root and its child views from the section
         * itself, while the look-more link comes from the root. Both clicks go to
         * SearchFragment.onClick, which tells them apart by view id.
         */
        public FmHolder(SearchFragment fragment, View layout) {
            this.layout = layout.findViewById(R.id.layout_result_fm);
            lookMoreView = layout.findViewById(R.id.tv_look_more_fm);
            lookMoreView.setOnClickListener(fragment);
            coverView = (ImageView) this.layout.findViewById(R.id.m_iv_cover);
            titleView = (TextView) this.layout.findViewById(R.id.m_tv_title);
            avatarView = (TextView) this.layout.findViewById(R.id.m_tv_avatar);
            playNumView = (TextView) this.layout.findViewById(R.id.m_tv_play_num);
            fmNumView = (TextView) this.layout.findViewById(R.id.tv_fm_num);
            this.layout.setOnClickListener(fragment);
        }

        /**
         * Only fm.get(0) is displayed; the total count is written into fmNumView separately by
         * showResults.
         */
        public void bindFm(List<SearchResultModel.FmModel> fm) {
            if (fm != null && fm.size() > 0) {
                DialogHelper.showDialog(layout.getContext(), "");
                layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(fm.get(0).img_url, coverView);
                titleView.setText(fm.get(0).title);
                avatarView.setText(fm.get(0).speak);
                playNumView.setText(fm.get(0).viewnum);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    private TestHolder testHolder;

    /**
     * Same pattern as FmHolder for the test section: cover, title, comment count and view count of
     * the first test.
     */
    private static class TestHolder {
        private View layout;
        private View lookMoreView;
        ImageView coverView;
        TextView titleView;
        TextView commentNumView;
        TextView viewNumView;
        TextView testNumView;

        public TestHolder(SearchFragment fragment, View layout) {
            this.layout = layout.findViewById(R.id.layout_result_test);
            lookMoreView = layout.findViewById(R.id.tv_look_more_test);
            lookMoreView.setOnClickListener(fragment);
            coverView = (ImageView) this.layout.findViewById(R.id.m_iv_cover);
            titleView = (TextView) this.layout.findViewById(R.id.m_tv_title);
            commentNumView = (TextView) this.layout.findViewById(R.id.m_tv_comment_num);
            viewNumView = (TextView) this.layout.findViewById(R.id.m_tv_view_num);
            testNumView = (TextView) this.layout.findViewById(R.id.tv_test_num);
            this.layout.setOnClickListener(fragment);
        }

        public void bindTest(List<SearchResultModel.TestModel> test) {
            if (test != null && test.size() > 0) {
                DialogHelper.showDialog(layout.getContext(), "");
                layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(test.get(0).img_url, coverView);
                titleView.setText(test.get(0).title);
                commentNumView.setText(test.get(0).commentnum);
                viewNumView.setText(test.get(0).viewnum);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    private TopicHolder topicHolder;

    /**
     * Renders the first topic with its own tags in a nested TagFlowLayout; unlike the fm and test
     * sections it has no cover image.
     */
    static class TopicHolder {
        View layout;
        private View lookMoreView;
        TextView titleView;
        TextView contentView;
        TextView askNumView;
        TagFlowLayout tagLayout;
        TextView topicNumView;

        public TopicHolder(SearchFragment fragment, View layout) {
            this.layout = layout.findViewById(R.id.layout_result_topic);
            lookMoreView = layout.findViewById(R.id.tv_look_more_topic);
            lookMoreView.setOnClickListener(fragment);
            titleView = (TextView) this.layout.findViewById(R.id.m_tv_title);
            contentView = (TextView) this.layout.findViewById(R.id.m_tv_content);
            askNumView = (TextView) this.layout.findViewById(R.id.m_tv_ask_num);
            tagLayout = (TagFlowLayout) this.layout.findViewById(R.id.m_fl_tags);
            topicNumView = (TextView) this.layout.findViewById(R.id.tv_topic_num);
            this.layout.setOnClickListener(fragment);
        }

        private void showLayout() {
            layout.setVisibility(View.VISIBLE);
        }

        private void hideLayout() {
            layout.setVisibility(View.GONE);
        }

        /**
         * A null or empty list removes the tag views of the previously shown topic, because the
         * same TagFlowLayout is reused across searches.
         */
        private void bindTags(List<SearchTagModel> tags) {
            if (tags != null && tags.size() > 0) {
                tagLayout.setAdapter(new TopicTagAdapter(this, tags));
            } else {
                tagLayout.removeAllViews();
            }
        }

        public void bindTopics(List<SearchResultModel.TopicModel> topics) {
            if (topics != null && topics.size() > 0) {
                DialogHelper.showDialog(tagLayout.getContext(), "");
                showLayout();
                titleView.setText(topics.get(0).title);
                contentView.setText(topics.get(0).content);
                // Concatenating with an empty string turns the value into text, so the
                // CharSequence overload of setText is used rather than the int overload, which
                // takes a resource id.
                askNumView.setText(topics.get(0).viewnum + "");
                bindTags(topics.get(0).tags);
            } else {
                hideLayout();
            }
        }
    }

    private TeacherHolder teacherHolder;

    /**
     * Renders the first specialist: avatar, name, title, location, view and praise counts, and
     * tags.
     */
    static class TeacherHolder {
        View layout;
        View lookMoreView;
        RoundedImageView avatarView;
        TextView nicknameView;
        TextView descView;
        TagFlowLayout tagLayout;
        TextView locationView;
        TextView askNumView;
        TextView likeCountView;
        TextView teacherNumView;

        public TeacherHolder(SearchFragment fragment, View layout) {
            this.layout = layout.findViewById(R.id.layout_result_teacher);
            lookMoreView = layout.findViewById(R.id.tv_look_more_teacher);
            lookMoreView.setOnClickListener(fragment);
            avatarView = (RoundedImageView) this.layout.findViewById(R.id.iv_cover);
            nicknameView = (TextView) this.layout.findViewById(R.id.tv_nickname);
            descView = (TextView) this.layout.findViewById(R.id.tv_desc);
            tagLayout = (TagFlowLayout) this.layout.findViewById(R.id.fl_tags);
            locationView = (TextView) this.layout.findViewById(R.id.tv_location);
            askNumView = (TextView) this.layout.findViewById(R.id.tv_ask_num);
            likeCountView = (TextView) this.layout.findViewById(R.id.tv_like_count);
            teacherNumView = (TextView) this.layout.findViewById(R.id.tv_teacher_num);
            this.layout.setOnClickListener(fragment);

        }

        private void showLayout() {
            layout.setVisibility(View.VISIBLE);
        }

        private void hideLayout() {
            layout.setVisibility(View.GONE);
        }

        /**
         * Clears stale tag views when the first specialist has no tags, since the layout is reused
         * between searches.
         */
        public void bindTags(List<SearchTagModel> tags) {
            if (tags != null && tags.size() > 0) {
                tagLayout.setAdapter(new TeacherTagAdapter(this, tags));
            } else {
                tagLayout.removeAllViews();
            }
        }

        /**
         * The section is made visible before its views are filled; counts are converted to text
         * the same way as in TopicHolder.
         */
        public void bindTeachers(List<SearchResultModel.SpecialistModel> specialists) {
            if (specialists != null && specialists.size() != 0) {
                showLayout();
                DialogHelper.showDialog(tagLayout.getContext(), "");
                ImageLoader.getInstance().displayImage(specialists.get(0).img_url, avatarView);
                nicknameView.setText(specialists.get(0).user_name);
                descView.setText(specialists.get(0).title);
                locationView.setText(specialists.get(0).location);
                askNumView.setText(specialists.get(0).viewnum + "");
                likeCountView.setText(specialists.get(0).praise + "");
                bindTags(specialists.get(0).tags);
            } else {
                hideLayout();
            }
        }
    }

    /**
     * Launch extras read in onActivityCreated; a search starts immediately only when keyword, tag
     * type and tag id are all non-empty.
     */
    private String tagId;
    private String tagType;

    private String keyword;

    /**
     * Inflates with no parent and attachToRoot false, so the returned view is placed by the
     * caller. bindViews must run before initAdapters because it assigns tagFlowLayout.
     */
    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.header_search_fragment, null, false);
        bindViews(layout);
        initAdapters();
        return layout;
    }

    /**
     * Hot tags and articles start empty. This articleAdapter instance is kept for the fragment's
     * life; showResults, onSearchLoaded and clearSearch change its list in place.
     */
    private void initAdapters() {
        hotTagAdapter = new HotTagAdapter(this, hotTags);
        tagFlowLayout.setAdapter(hotTagAdapter);
        tagFlowLayout.setOnTagClickListener(this);
        articleAdapter = new ArticleAdapter(getActivity(), articles);
        getListView().setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogHelper.showDialog(getActivity(), "");
    }

    /**
     * The handler must exist before inputEdit.setText below, because setText fires
     * afterTextChanged, which posts to the handler through scheduleSearch.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new SearchHandler(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.tagId = getActivity().getIntent().getStringExtra("EXTRA_TAG_ID");
        this.tagType = getActivity().getIntent().getStringExtra("EXTRA_TAG_TYPE");
        this.keyword = getActivity().getIntent().getStringExtra("EXTRA_KEYWORD");

        if (!TextUtils.isEmpty(this.keyword) && !TextUtils.isEmpty(tagType) && !TextUtils.isEmpty(tagId)) {
            // Setting the text schedules a suggestion request through afterTextChanged;
            // startSearch right after removes that message and posts MSG_SEARCH instead.
            inputEdit.setText(this.keyword);
            inputEdit.setSelection(inputEdit.length());
            // The posted search is handled by the looper only after this method returns, so
            // searchCallback, assigned further down, is set by the time doSearch reads it.
            startSearch();
        } else {
            showHotTags();
            // java.util.Timer runs the task once after 500 ms on its own background thread, not
            // the main thread.
            new Timer().schedule(new DelayedTask(this), 500);
        }
        getListView().setBackgroundColor(getResources().getColor(R.color.app_bg_app_color));
        getListView().setOnItemClickListener(new ResultItemClickListener(this));
        recommendCallback = new RecommendCallback(this);
        searchCallback = new SearchCallback(this);
        // The header must be added before the holders are built, because each holder finds its
        // section by searching the list view. resultLayout starts hidden, so loadSearchResult
        // returns null until results are shown.
        getListView().addHeaderView(View.inflate(getActivity(), R.layout.result_layout, null));
        this.resultLayout = getListView().findViewById(R.id.layout_search_result);
        this.teacherHolder = new TeacherHolder(this, getListView());
        this.topicHolder = new TopicHolder(this, getListView());
        this.testHolder = new TestHolder(this, getListView());
        this.fmHolder = new FmHolder(this, getListView());
        this.articleLayout = getListView().findViewById(R.id.layout_result_article);
        articleCountView = (TextView) getListView().findViewById(R.id.tv_article_num);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Runs before createView and onActivityCreated, so auto-load is already off when the base
     * class sets up the list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setAutoLoad(false);
    }

    private View articleLayout;
    private TextView articleCountView;

    /**
     * Rebinds every section from searchResult and replaces the article list rather than appending;
     * with no result it only configures the empty view. The adapter is set again at the end in
     * both branches.
     */
    final void showResults() {
        if (searchResult == null || searchResult == null) {
            EmptyView mViewEmpty = getEmptyView();
            mViewEmpty.setEmptyImage(R.drawable.empty_search);
            mViewEmpty.setMainEmptyTitle("");
        } else {
            teacherHolder.bindTeachers(searchResult.specialist);
            teacherHolder.teacherNumView.setText(String.format("", searchResult.specialist_count));
            topicHolder.bindTopics(searchResult.topic);
            topicHolder.topicNumView.setText(String.format("", searchResult.topic_count));
            testHolder.bindTest(searchResult.test);
            testHolder.testNumView.setText(String.format("", searchResult.test_count));
            fmHolder.bindFm(searchResult.fm);
            fmHolder.fmNumView.setText(String.format("", searchResult.fm_count));
            // Cleared first so articles from an earlier search or from loaded extra pages do not
            // stay under the new result.
            articles.clear();
            if (searchResult.article != null && searchResult.article.size() > 0) {
                DialogHelper.showDialog(getActivity(), "");
                articles.addAll(searchResult.article);
                articleLayout.setVisibility(View.VISIBLE);
                articleCountView.setText(String.format("", searchResult.article_count));
            } else {
                articleLayout.setVisibility(View.GONE);
            }
        }
        getListView().setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();
    }

    private void bindViews(View layout) {
        tagFlowLayout = (TagFlowLayout) layout.findViewById(R.id.tag_flow_layout);
        cancelView = (TextView) layout.findViewById(R.id.tv_action);
        inputEdit = (EditText) layout.findViewById(R.id.et_input_word);
        clearView = (ImageView) layout.findViewById(R.id.iv_clear);
        hotTagLayout = layout.findViewById(R.id.layout_hot_tag);
        loadingBar = (ProgressBar) layout.findViewById(R.id.iv_loading);
        inputEdit.setOnEditorActionListener(this);
        inputEdit.addTextChangedListener(this);
        cancelView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        recommendAdapter = new RecommendAdapter(getActivity(), recommendTags);
    }

    /**
     * Load-more for the next article page, sent only while the result header is visible; otherwise
     * it returns null. doSearch fetches page 1 and clears lastResult, so the first call asks for
     * page 2; if the server answers with page 2, the next call asks for 3.
     */
    @Override
    public ApiResponse loadSearchResult() throws NetException {
        ApiResponse response = null;
        if (resultLayout.getVisibility() == View.VISIBLE) {
            requestParams.reset();
            requestParams.put("keyword", inputEdit.getText().toString());
            int nextPage = 2;
            if (lastResult != null) {
                nextPage = lastResult.page + 1;
            }
            requestParams.put("page", nextPage);
            response = apiClient.execute(ApiUrls.searchResultUrl(), requestParams, SearchResultModel.class);
        }
        return response;
    }

    @Override
    public void onSearchLoaded(ApiResponse response) {
        // The response replaces lastResult even when its data is null; in that case the next
        // loadSearchResult falls back to page 2.
        lastResult = (SearchResultModel) response.getData();
        if (lastResult != null && lastResult.article != null && lastResult.article.size() > 0) {
            // Appended, not replaced, so the list grows page by page until showResults or
            // clearSearch empties it.
            articles.addAll(lastResult.article);
        }
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    protected ApiResponse loadHotTags() throws NetException {
        requestParams.reset();
        return apiClient.execute(ApiUrls.hotTagsUrl(), requestParams, HotTagModel.class);
    }

    @Override
    protected void onHotTagsLoaded(ApiResponse response) {
        // Appends the loaded tags to hotTags rather than replacing them, then tells the tag
        // adapter to redraw.
        HotTagModel hotTagModel = (HotTagModel) response.getData();
        hotTags.addAll(hotTagModel.data);
        hotTagAdapter.notifyDataChanged();
    }

    /**
     * A section tap opens that section's first item directly. A look-more tap only builds an
     * intent; the block after the switch adds the keyword, the section's tag id and
     * searchResult.type, then starts SearchResultActivity with request code 1. EXTRA_RESULT_TYPE
     * is 1 for teachers, 2 for topics, 3 for tests and 4 for fm.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        String id = "";
        switch (v.getId()) {
            case R.id.tv_action:
                getActivity().finish();
                break;

            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which hides the clear icon and returns
                // the screen to its hot-tag state through clearSearch.
                inputEdit.setText("");
                break;

            case R.id.layout_result_fm:
                DialogHelper.showDialog(getActivity(), "");
                if (searchResult != null && searchResult != null && searchResult.fm.size() > 0) {
                    AppointmentHelper.openFm(getActivity(), searchResult.fm.get(0).id);
                }
                break;
            case R.id.tv_look_more_fm:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 4);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.fm_title));
                id = searchResult.fm_tagid;
                break;
            case R.id.layout_result_teacher:
                DialogHelper.showDialog(getActivity(), "");
                if (searchResult != null && searchResult != null && searchResult.specialist.size() > 0) {
                    AppointmentHelper.openTeacher(getActivity(), searchResult.specialist.get(0).user_id);
                }
                break;
            case R.id.tv_look_more_teacher:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 1);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.teacher_title));
                id = searchResult.specialist_tagid;
                break;
            case R.id.layout_result_test:
                DialogHelper.showDialog(getActivity(), "");
                if (searchResult != null && searchResult != null && searchResult.test.size() > 0) {
                    AppointmentHelper.openTest(getActivity(), searchResult.test.get(0).test_id);
                }
                break;
            case R.id.tv_look_more_test:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 3);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.text_title));
                id = searchResult.test_tagid;
                break;
            case R.id.layout_result_topic:
                DialogHelper.showDialog(getActivity(), "");
                if (searchResult != null && searchResult != null && searchResult.topic.size() > 0) {
                    AppointmentHelper.openTopic(getActivity(), searchResult.topic.get(0).topic_id);
                }
                break;
            case R.id.tv_look_more_topic:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("EXTRA_RESULT_TYPE", 2);
                intent.putExtra("EXTRA_RESULT_TITLE", getString(R.string.topic_title));
                id = searchResult.topic_tagid;
                break;
        }
        // Set only in the look-more cases, so section taps and the cancel and clear actions skip
        // this block.
        if (intent != null) {
            intent.putExtra("EXTRA_KEYWORD", inputEdit.getText().toString());
            intent.putExtra("EXTRA_RESULT_ID", id);
            intent.putExtra("EXTRA_RESULT_ID_TYPE", searchResult.type);
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Handles only request code 1 from onClick. Result code -11 finishes this activity as well,
     * RESULT_OK refills the input with the returned keyword and reruns the search, and any other
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == -11) {
                getActivity().finish();
            } else if (resultCode == Activity.RESULT_OK) {
                inputEdit.setText(data.getStringExtra("EXTRA_KEYWORD"));
                inputEdit.setSelection(inputEdit.length());
                startSearch();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear icon and restarts the suggestion delay; empty text hides
        // the icon and resets the screen.
        if (s.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
            scheduleSearch();
        } else {
            clearView.setVisibility(View.INVISIBLE);
            cancelPendingMessages();
            clearSearch();
        }
    }

    /**
     * Restores the initial screen: showHotTags is called only when the hot-tag adapter has no
     * items, and hot tags are shown. Suggestions and articles are emptied, and the results header
     * is hidden, which also stops loadSearchResult from paging.
     */
    private void clearSearch() {
        if (hotTagAdapter.getCount() == 0) {
            showHotTags();
        }
        hotTagLayout.setVisibility(View.VISIBLE);
        recommendTags.clear();
        recommendAdapter.notifyDataSetChanged();
        articles.clear();
        getListView().setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the current text as searchword with offset 0 and limit 20; the response goes to
     * recommendCallback through RequestManager.send.
     */
    private void requestRecommend() {
        requestParams.reset();
        requestParams.put("searchword", inputEdit.getText().toString());
        requestParams.put("offset", "0");
        requestParams.put("limit", "20");
        RequestManager.getInstance().send(ApiUrls.recommendUrl(), requestParams, SearchRecommendModel.class, recommendCallback);
    }

    /**
     * The size check skips a position beyond hotTags. Otherwise the tag's name becomes the input
     * and a search starts; it always returns false.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (hotTags.size() > position) {
            SearchTagModel tagModel = hotTags.get(position);
            HashMap<String, Object> map = new HashMap<>();
            map.put("", tagModel.tag_name);
            DialogHelper.showDialog(getActivity(), "", map);
            hotTagLayout.setVisibility(View.GONE);
            // setText schedules a suggestion through afterTextChanged; the startSearch that
            // follows cancels it.
            inputEdit.setText(tagModel.tag_name);
            startSearch();
            inputEdit.setSelection(inputEdit.length());
        }
        return false;
    }

    // 输入停顿 500ms 后再请求联想词
    private void scheduleSearch() {
        // Removing both message types before reposting restarts the wait on every keystroke. It
        // also drops a search that was posted but not yet handled.
        handler.removeMessages(MSG_RECOMMEND);
        handler.removeMessages(MSG_SEARCH);
        handler.sendEmptyMessageDelayed(MSG_RECOMMEND, 500);
        // The loading bar stays visible until startSearch hides it.
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Page sent by the next doSearch; startSearch resets it to 1 for each new keyword.
     */
    int page = 1;

    /**
     * Common entry for a full search, reached from launch extras, a returned result, a hot tag tap
     * and the IME search key. It posts MSG_SEARCH instead of calling doSearch directly, so the
     * request runs after the current callback finishes.
     */
    final void startSearch() {
        page = 1;
        resetSearchState();
        handler.removeMessages(MSG_RECOMMEND);
        handler.removeMessages(MSG_SEARCH);
        loadingBar.setVisibility(View.GONE);
        handler.sendEmptyMessage(MSG_SEARCH);
    }

    private void doSearch() {
        // Clearing lastResult makes the next load-more ask for page 2 of this new keyword.
        lastResult = null;
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        requestParams.reset();
        // Records when the request was sent.
        searchStartTime = System.currentTimeMillis();
        requestParams.put("keyword", inputEdit.getText().toString());
        requestParams.put("page", page);
        RequestManager.getInstance().request(ApiUrls.searchResultUrl(), requestParams, SearchResultModel.class, searchCallback);
        // The request goes out through RequestManager.request with searchCallback; the hot-tag
        // area is hidden once it is sent.
        hotTagLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Empty input shows a toast and returns false;
        // every other case returns true, which marks the action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("", inputEdit.getText().toString());
                DialogHelper.showDialog(getActivity(), "", map);
                startSearch();
            } else {
                ToastUtil.showToast(getActivity(), "搜索关键字不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the fragment weakly so delayed messages in the queue do not keep a finished fragment
     * alive. A message that arrives after the fragment is collected is dropped.
     */
    static class SearchHandler extends Handler {

        private WeakReference<SearchFragment> fragmentRef;

        public SearchHandler(SearchFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                // Dispatches on msg.what; any other code is ignored.
                if (msg.what == MSG_RECOMMEND) {
                    fragmentRef.get().requestRecommend();
                } else if (msg.what == MSG_SEARCH) {
                    fragmentRef.get().doSearch();
                }
            }
        }
    }
}
