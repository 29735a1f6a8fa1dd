package com.seltevo.yixinli.app.fragment;

import android.content.Intent;

import com.seltevo.yixinli.activity.PushWaitingActivity;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.app.model.qa.QuestionModel;
import com.seltevo.yixinli.app.utils.ToastUtils;

/**
 * The posted question of the label screen: on success the screen gives way to the push-waiting
 * screen, as the main program's ask screen does.
 */
class PostQuestionCallback extends ResponseCallback {

    private final SelectLabelFragment fragment;

    PostQuestionCallback(SelectLabelFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.questionModel = (QuestionModel) response.getData();
        ToastUtils.show(fragment.getActivity(), "发表问题成功。");
        fragment.startActivity(new Intent(fragment.getActivity(), PushWaitingActivity.class));
        fragment.getActivity().finish();
    }

    @Override
    public void onResult(ApiResponse response) {
        ToastUtils.show(fragment.getActivity(), "发表问题失败！");
    }

    @Override
    public void onFinish() {
        fragment.dismissProgressDialog();
    }
}
