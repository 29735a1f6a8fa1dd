/*
 * Shows one expert Q&A question with its answer: on activity creation it reads a question id and a
 * finish flag from the hosting activity's intent, then starts a load whose requestData fetches the
 * detail by question id and whose onDataLoaded fills the question header and picks one of three
 * answer states. Taps lead to user profiles, booking, liking, answering or the answer list, and
 * users without a session are sent to login first. Like and submit run in static AsyncTasks that
 * hold the fragment weakly. They share the single requestParams instance with requestData, and
 * each of them clears it before filling it.
 */
package com.seltevo.yixinli.app.fragment.qa;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.activity.ExpertAnswerDetailActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.dialog.AnswerDialog;
import com.seltevo.yixinli.app.helper.DialogHelper;
import com.seltevo.yixinli.app.router.AppointmentHelper;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment2;
import com.seltevo.yixinli.app.model.qa.ExpertQAQuestionDetail;
import com.seltevo.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 专家问答详情
 */
public class ExpertQADetailFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Reused by every request method; each one clears it before putting its own keys, so keys from
     * an earlier request are not sent with the next one.
     */
    private RequestParams requestParams;
    private ApiClient apiClient;
    private String apiUrl;
    private String questionId;
    /**
     * When true, the view-more link closes this screen instead of opening the answer detail; read
     * from the intent extra, defaulting to false.
     */
    private boolean canFinish = false;
    /**
     * Last loaded response; null until the first load delivers, which is why the click handlers
     * check it before use.
     */
    private ExpertQAQuestionDetail questionDetail;

    //question view
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView dateView;
    private TextView questionView;

    private TextView expertNameView;
    private TextView expertAnswerView;
    private TextView answerDateView;
    private TextView appointButton;

    private RelativeLayout expertAnswerLayout;
    private TextView clickAnswerView;
    private TextView noAnswerView;
    private TextView viewMoreView;
    //expert
    private ImageView expertAvatarView;
    private TextView supportCountView;

    /**
     * Created on the first answer tap and reused afterwards, so the title and listener are set
     * only once.
     */
    private AnswerDialog answerDialog = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        apiClient = ApiClient.getInstance();
        requestParams = new RequestParams();
        apiUrl = ApiUrls.getExpertQuestionDetailUrl();
        // Sent as question_id both when loading the detail and when submitting an answer.
        questionId = getActivity().getIntent().getStringExtra("id");
        canFinish = getActivity().getIntent().getBooleanExtra("EXTRA_CAN_FINISH",false);
        setTitleText(R.string.qustion_detail);
        // Must come after questionId is set, since requestData reads it.
        loadData(true);
    }

    @Override
    protected View onCreateTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_back_and_menu, container);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_expert_qa_detail,container);
        // The views are bound here, before any data arrives, because onDataLoaded and the click
        // handlers write into them.
        bindViews(view);
        return view;
    }

    private void bindViews(View rootView) {
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);
        questionView = (TextView) rootView.findViewById(R.id.tv_question);

        expertNameView = (TextView) rootView.findViewById(R.id.tv_expert_name);
        expertAnswerView = (TextView) rootView.findViewById(R.id.tv_expert_answer);
        answerDateView = (TextView) rootView.findViewById(R.id.tv_answer_date);
        appointButton = (Button) rootView.findViewById(R.id.btn_appoint);

        expertAnswerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_expert_answer);
        clickAnswerView = (TextView) rootView.findViewById(R.id.tv_click_answer);
        noAnswerView = (TextView) rootView.findViewById(R.id.tv_no_answer);
        viewMoreView = (TextView) rootView.findViewById(R.id.tv_view_more);

        expertAvatarView = (ImageView) rootView.findViewById(R.id.iv_expert_avatar);
        supportCountView = (TextView) rootView.findViewById(R.id.tv_support_count);

        // All six listeners go to this fragment; onClick tells them apart by view id.
        clickAnswerView.setOnClickListener(this);
        viewMoreView.setOnClickListener(this);
        supportCountView.setOnClickListener(this);
        expertAnswerLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        appointButton.setOnClickListener(this);
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // Clear the shared params first so answer_id or content left from a like or submit is not
        // sent with the detail request.
        requestParams.clear();
        requestParams.put("question_id",questionId);
        // The data is parsed as ExpertQAQuestionDetail, which onDataLoaded casts back.
        ApiResponse apiResponse = apiClient.get(apiUrl,requestParams,ExpertQAQuestionDetail.class);
        return apiResponse;
    }

    @Override
    protected void onDataLoaded(ApiResponse apiResponse) {
        questionDetail = (ExpertQAQuestionDetail) apiResponse.getData();
        // Without a question nothing is updated, and the views keep whatever they showed before.
        if(questionDetail.question != null){
            // Three states: the answer block shows only when is_reply is the string "1" and an
            // answer object exists; otherwise a viewer value of 1 shows the tap-to-answer prompt,
            // and any other value shows the no-answer notice. For example, is_reply "1" with a
            // null answer falls through to the viewer check.
            if("1".equals(questionDetail.question.is_reply) && questionDetail.answer != null){
                expertAnswerLayout.setVisibility(View.VISIBLE);
                noAnswerView.setVisibility(View.GONE);
                clickAnswerView.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(questionDetail.answer.avatar,expertAvatarView);
                expertNameView.setText(questionDetail.answer.nickname);
                expertAnswerView.setText(questionDetail.answer.content);
                answerDateView.setText(questionDetail.answer.created);
                // handleLikeResult later parses the text shown here as an int to add one, so it
                // must hold plain digits.
                supportCountView.setText(questionDetail.answer.zannum);
            }else{
                if(questionDetail.viewer ==1){
                    expertAnswerLayout.setVisibility(View.GONE);
                    noAnswerView.setVisibility(View.GONE);
                    clickAnswerView.setVisibility(View.VISIBLE);
                    clickAnswerView.setText(""+questionDetail.question.nickname);
                }else{
                    expertAnswerLayout.setVisibility(View.GONE);
                    noAnswerView.setVisibility(View.VISIBLE);
                    clickAnswerView.setVisibility(View.GONE);
                }
            }
            // The question header is filled in every state, after the answer area is set.
            ImageLoader.getInstance().displayImage(questionDetail.question.avatar,avatarView);
            nicknameView.setText(questionDetail.question.nickname);
            dateView.setText(questionDetail.question.created);
            questionView.setText(questionDetail.question.content);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the asker's profile with isteacher false; does nothing until data has loaded.
            case R.id.iv_avatar:{
                if(questionDetail != null && questionDetail.question != null){
                    Intent in = new Intent();
                    in.setClass(getActivity(), UserDetailsNewActivity.class);
                    in.putExtra("id",questionDetail.question.user_id);
                    in.putExtra("username",questionDetail.question.nickname);
                    in.putExtra("isteacher", false);
                    startActivity(in);
                }
            }break;
            // Tapping the answer block opens the answering teacher's profile, keyed by teacher_id,
            // with isteacher true.
            case R.id.rl_expert_answer:{
                if(questionDetail != null && questionDetail.answer != null){
                    Intent in = new Intent();
                    in.setClass(getActivity(), UserDetailsNewActivity.class);
                    in.putExtra("id",questionDetail.answer.teacher_id);
                    in.putExtra("username",questionDetail.answer.nickname);
                    in.putExtra("isteacher", true);
                    startActivity(in);
                }
            }break;
            // The event is logged before the login check, so it is counted even when the user is
            // sent to login; with a session, booking also needs a loaded answer to supply the
            // teacher id.
            case R.id.btn_appoint:{
                MobclickAgent.onEvent(getActivity(), "event_qa_expert_answer_question_detail_appointment");
                DialogHelper.onEvent(getActivity(),"");
                if(UserSession.getInstance().getUser() == null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    if(questionDetail != null && questionDetail.answer != null){
                        AppointmentHelper.startAppointment(getActivity(),questionDetail.answer.teacher_id);
                    }
                }
            }break;
            // The login check for liking is done inside likeAnswer.
            case R.id.tv_support_count:{
                MobclickAgent.onEvent(getActivity(), "event_qa_expert_answer_question_detail_like");
                DialogHelper.onEvent(getActivity(),"");
                likeAnswer();
            }break;
            case R.id.tv_click_answer:{
                DialogHelper.onEvent(getActivity(),"");
                showAnswerDialog();
            }break;
            // With canFinish set this just closes the screen; otherwise openAnswerDetail starts
            // the answer detail and also closes this one.
            case R.id.tv_view_more:{
                if(canFinish){
                    getActivity().finish();
                }else{
                    openAnswerDetail();
                }
            }break;
            default:break;
        }
    }

    /**
     * Needs questionDetail and its question to be loaded, since both are read here without checks.
     */
    private void openAnswerDetail(){
        Intent in = new Intent(getActivity(),ExpertAnswerDetailActivity.class);
        in.putExtra("id",questionDetail.question.topic_id);
        startActivity(in);
        // Finishing after the start leaves the answer detail in place of this screen rather than
        // on top of it.
        getActivity().finish();
    }

    private void likeAnswer(){
        if(UserSession.getInstance().getUser() == null){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else{
            // The request runs off the main thread, and handleLikeResult receives the result back
            // on it.
            new LikeAnswerTask(this).execute();
        }
    }

    private void showAnswerDialog(){
        if(UserSession.getInstance().getUser() == null){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else{
            if(answerDialog == null){
                answerDialog = new AnswerDialog(getActivity());
                answerDialog.setTitle(R.string.answer);
                answerDialog.setListener(answerDialogListener);
                answerDialog.show();
            }else{
                answerDialog.show();
            }
        }
    }

    /**
     * Called from the dialog's onSubmit; the text reaches the task as its only parameter, read
     * there as params[0].
     */
    private void submitAnswer(String answer){
        new SubmitAnswerTask(this).execute(answer);
    }

    private void handleLikeResult(ApiResponse apiResponse){
        // A code of 0 means success: the shown count goes up by one locally and the view is marked
        // selected, with no reload. For example, the text "12" becomes "13".
        if (apiResponse.getCode() == 0){
            ToastUtil.show(getContext(), apiResponse.getMessage());
            supportCountView.setText(String.valueOf(Integer.parseInt(supportCountView.getText().toString()) + 1));
            supportCountView.setSelected(true);
        }else{
            ToastUtil.show(getContext(),apiResponse.getError());
        }
    }

    /**
     * Runs on LikeAnswerTask's background thread and needs a loaded answer for its id; a
     * NetException is printed and null is returned, and deliverResult then drops it without a
     * message.
     */
    private ApiResponse requestLikeAnswer(){
        requestParams.clear();
        ApiResponse resp = null;
        requestParams.put("answer_id",questionDetail.answer.id);
        try {
            resp =  apiClient.post(ApiUrls.getLikeAnswerUrl(),requestParams,null);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * On code 0 the toast is followed by reload(), which refreshes the screen so it can show the
     * new answer.
     */
    private void handleSubmitResult(ApiResponse apiResponse){
        if(apiResponse.getCode() == 0){
            ToastUtil.show(getContext(), apiResponse.getMessage());
            reload();
        }else{
            ToastUtil.show(getContext(),apiResponse.getError());
        }
    }

    /**
     * Sends the question's topic_id, the answer text and the question id; a NetException yields
     * null, which SubmitAnswerTask turns into a network-error toast.
     */
    private ApiResponse requestSubmitAnswer(String answer){
        requestParams.clear();
        ApiResponse resp = null;
        requestParams.put("topic_id",questionDetail.question.topic_id);
        requestParams.put("content",answer);
        requestParams.put("question_id",questionId);
        try {
            resp = apiClient.post(ApiUrls.getSubmitAnswerUrl(),requestParams,null);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return resp;
    }


    /**
     * Only onSubmit acts; the cancel, show and dismiss callbacks are left empty.
     */
    private AnswerDialog.AnswerDialogListener answerDialogListener = new AnswerDialog.AnswerDialogListener() {
        @Override
        public void onSubmit(String answer) {
            submitAnswer(answer);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    /**
     * Holds the fragment through a WeakReference, so a running request does not keep a closed
     * screen reachable; if the fragment has been collected, nothing is requested and the result is
     * dropped.
     */
    private static class LikeAnswerTask extends AsyncTask<Void, Void, ApiResponse> {
        private WeakReference<ExpertQADetailFragment> fragmentRef;
        public LikeAnswerTask(ExpertQADetailFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected ApiResponse doInBackground(Void... params) {
            return doInBackgro33und(params);
        }

        @Override
        protected void onPostExecute(ApiResponse apiResponse) {
            deliverResult(apiResponse);
        }

        protected ApiResponse doInBackgro33und(Void... params){
            // Null when the fragment is gone; otherwise whatever requestLikeAnswer returns, which
            // is also null after a network failure.
            return fragmentRef.get() == null ? null:fragmentRef.get().requestLikeAnswer();
        }

        protected void deliverResult(ApiResponse apiResponse){
            super.onPostExecute(apiResponse);
            // Unlike the submit task, a null result here shows nothing.
            if (apiResponse != null && fragmentRef.get() != null){
                fragmentRef.get().handleLikeResult(apiResponse);
            }
        }
    }

    /**
     * Uses the same weak-reference pattern as LikeAnswerTask and takes the answer text as its
     * single String parameter.
     */
    private static class SubmitAnswerTask extends AsyncTask<String,Void,ApiResponse> {
        private WeakReference<ExpertQADetailFragment> fragmentRef;
        public SubmitAnswerTask(ExpertQADetailFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected ApiResponse doInBackground(String... params) {
            return doInBackgro33und(params);
        }

        @Override
        protected void onPostExecute(ApiResponse apiResponse) {
            deliverResult(apiResponse);
        }

        protected ApiResponse doInBackgro33und(String... params){
            // params[0] is the answer text given to execute in submitAnswer.
            return fragmentRef.get() == null ? null:fragmentRef.get().requestSubmitAnswer(params[0]);
        }

        protected void deliverResult(ApiResponse apiResponse){
            super.onPostExecute(apiResponse);
            if (apiResponse != null && fragmentRef.get() != null){
                fragmentRef.get().handleSubmitResult(apiResponse);
            } else if (fragmentRef.get() != null) {
                ToastUtil.showToast(fragmentRef.get().getContext(), R.string.network_error);
            }
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Logs the detail-view analytics event whenever onPageShow runs.
        MobclickAgent.onEvent(getActivity(), "event_qa_expert_answer_question_detail");
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogHelper.onEvent(getActivity(),"");
    }
}
