/*
 * Lets the user pick tags for a new question and then posts it. The first load fetches the tag
 * list, fills tagChildren with base tags followed by custom tags and reveals the content that
 * createHeaderView hid. Title, description and the anonymous flag come from the launching intent,
 * and the done button sends them with the selected tag names and ids to the post-question endpoint
 * while a progress dialog shows and PostQuestionCallback receives the response. Nothing is loaded
 * after the first page.
 */
package com.seltevo.yixinli.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.SelectTagAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestManager;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.app.helper.DialogHelper;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.model.qa.QuestionModel;
import com.seltevo.yixinli.app.model.tag.SelectTagModel;
import com.seltevo.util.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelFragment extends BaseFragment implements View.OnClickListener {

    private TextView doneButton;
    private TagFlowLayout tagLayout;
    private SelectTagAdapter tagAdapter;
    private View rootView;
    private View contentView;

    QuestionModel questionModel;

    private ApiClient apiClient = ApiClient.getInstance();
    private RequestParams requestParams = new RequestParams();
    /**
     * Backing list handed to SelectTagAdapter; it is filled in place and the adapter refreshed, so
     * the adapter always sees the same list object.
     */
    private List<SelectTagModel.TagChildModel> tagChildren = new ArrayList<>();
    private ResponseCallback postCallback;

    /**
     * Filled in readIntentExtras and read only when the question is posted; they stay null and
     * false when there is no intent.
     */
    private String description;
    private String title;
    private boolean anonymous;

    @Override
    protected View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.header_select_label, container);
        doneButton = (TextView) rootView.findViewById(R.id.tv_done);
        contentView = rootView.findViewById(R.id.rl_content);
        doneButton.setOnClickListener(this);

        tagLayout = (TagFlowLayout) rootView.findViewById(R.id.tags_layout);
        tagAdapter = new SelectTagAdapter(getActivity(), tagChildren, tagLayout);
        tagLayout.setAdapter(tagAdapter);

        // Hidden until the tag list arrives, so an empty tag area is not shown while loading.
        contentView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        readIntentExtras();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPullRefreshEnabled(false);
    }

    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        // startFirstLoad runs whether or not an intent was found, because the tag request uses
        // none of the extras.
        if(intent != null){
            title=intent.getStringExtra("EXTRA_TITLE");
            description=intent.getStringExtra("EXTRA_DESC");
            anonymous=intent.getBooleanExtra("EXTRA_ANONYMOUS",false);
        }
        startFirstLoad();
    }

    @Override
    protected ApiResponse fetchFirstPage() throws NetException {
        requestParams.clear();
        // Every value is a fixed string, so each load sends the same tag query.
        requestParams.put("type", "3");
        requestParams.put("get_type", "1");
        requestParams.put("sub_type", "1");
        requestParams.put("size", "0");
        return apiClient.request(ApiUrls.getTagListUrl(), requestParams, SelectTagModel.class);
    }

    @Override
    public void onClick(View v) {
        // Both analytics events are logged on every tap, before the selection is checked; only
        // doneButton uses this listener, so the view id is not checked.
        MobclickAgent.onEvent(getActivity(),"event_qa_ask_question_tag_done");
        DialogHelper.logEvent(getActivity(),"提问流程-选择标签界面的“选好了”按钮点击");
        String selectedNames = tagAdapter.getSelectedTagNames();
        // An empty name string means no tag is selected; a toast is shown and no request is sent.
        if (TextUtils.isEmpty(selectedNames)) {
            ToastUtil.showToast(getActivity(), "至少选择一个标签");
        } else {
            String selectedIds = tagAdapter.getSelectedTagIds();
            postQuestion(selectedNames, selectedIds);
        }
    }

    private void postQuestion(String selectedNames, String selectedIds) {
        requestParams.clear();
        requestParams.put("content", description);
        requestParams.put("tags", selectedNames);
        requestParams.put("tag_id", selectedIds);
        requestParams.put("title", title);
        // The boolean is sent as "1" or "0".
        requestParams.put("is_niming", anonymous?"1":"0");
        // A new callback object is built for each post.
        postCallback = new PostQuestionCallback(this);
        RequestManager.getInstance().post(ApiUrls.getPostQuestionUrl(), requestParams, QuestionModel.class, postCallback);
        showProgressDialog(R.string.posting);
    }

    @Override
    protected void handleFirstPageResult(ApiResponse response) {
        // Base tags come first, then custom tags. The list is cleared first, so each call replaces
        // its contents.
        contentView.setVisibility(View.VISIBLE);
        tagChildren.clear();
        SelectTagModel model = (SelectTagModel) response.getData();
        List<SelectTagModel.TagChildModel> custome_tag = model.custome_tag;
        List<SelectTagModel.TagChildModel> base_tag = model.base_tag;

        // A null or empty group is skipped, so a response with neither leaves the layout empty but
        // visible.
        if (base_tag != null && base_tag.size() > 0) {
            tagChildren.addAll(base_tag);
        }

        if (custome_tag != null && custome_tag.size() > 0) {
            tagChildren.addAll(custome_tag);
        }

        tagAdapter.refresh();
    }

    @Override
    public ApiResponse loadNextPage() throws NetException {
        // Returns null because the tag list is a single page.
        return null;
    }

    @Override
    public void handleMoreResult(ApiResponse response) {

    }
}
