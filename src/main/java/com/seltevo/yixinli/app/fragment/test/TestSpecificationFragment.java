/*
 * Shows a test's instructions and offers a button that starts the test. onActivityCreated reads
 * the test id from the hosting activity's intent, sets the title and calls loadData. requestData
 * fetches the specification for that id, and handleResponse puts a TestSpecificationModel result
 * into the title view and the web view. The views come from ButterKnife bindings and are released
 * in onDestroyView. The go button opens the question screen with the same test id.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.test.CepingQuestionActivity;
import com.seltevo.yixinli.app.api.request.ApiRequestFactory;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment3;
import com.seltevo.yixinli.app.model.test.TestSpecificationModel;

public class TestSpecificationFragment extends BaseFragment3 {

    /**
     * Goes before the intro HTML. Its style block forces margin, size, line height, left alignment
     * and font on p, span and div with !important, which takes precedence over inline styles in
     * the content that lack it. It then opens a p element that HTML_TAIL closes.
     */
    private static final String HTML_HEAD = "<style>p,span,div{margin:23px 0px !important;font-size: 13px !important;line-height: 23px !important;text-align: left !important;font-family: .PingFang-SC-Regular !important;}</style><p>";

    private static final String HTML_TAIL = "</p>";

    private String testId;

    @Bind(R.id.tv_thanks)
    TextView tvThanks;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_test_instructions)
    TextView tvTestInstructions;

    @Bind(R.id.wv_test_instructions_content)
    WebView wvTestInstructionsContent;

    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Bind(R.id.tv_go)
    TextView tvGo;

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_back_and_menu, container);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The layout is inflated with a null parent and bound right away, so the fields are set
        // before any response is shown.
        View view = inflater.inflate(R.layout.fragment_test_specification, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before loadData because requestData reads testId. It is null if the intent
        // carries no "test_id" extra.
        testId = getActivity().getIntent().getStringExtra("test_id");
        setTitle("测试说明");
        loadData();
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        return ApiRequestFactory.FavApiFactory.getInstance().getTestSpecification(testId);
    }

    @Override
    protected void handleResponse(ApiResponse response) {
        // A null response, null data or data of any other type leaves the screen unchanged.
        if (response != null) {
            Object object = response.getData();
            if (object != null && object instanceof TestSpecificationModel) {
                showSpecification((TestSpecificationModel) object);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding against the view returned by the base class replaces the references set in
        // inflateContent.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_go)
    public void onClick() {
        // Passes null as the second argument, along with the test id that loaded these
        // instructions.
        CepingQuestionActivity.start(activity, null, testId);
    }

    private void showSpecification(TestSpecificationModel model) {
        String title = model.title;
        if (title != null) {
            tvTitle.setText(title);
        }

        // For example, an intro of "Answer honestly" becomes the style block followed by
        // "<p>Answer honestly</p>".
        String content = HTML_HEAD + model.intro + HTML_TAIL;
        if (content != null) {
            // With a null base URL and a null history URL, the string is loaded directly as UTF-8
            // HTML.
            wvTestInstructionsContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

}
