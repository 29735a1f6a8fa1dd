/*
 * Handler callback for the cooperation consultation's call flow: it turns message codes into
 * dialog text, toasts, timer resets or a status poll whose answer comes back through
 * CallStatusResponseHandler.
 */
package com.seltevo.yixinli.component.item;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.page.PageCooperationConsultation;

import com.seltevo.util.ToastUtil;

class CallStatusCallback implements Handler.Callback {
	final ItemCooperationConsultation consultation;

	CallStatusCallback(ItemCooperationConsultation consultation) {
		this.consultation = consultation;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// 正在通话
			consultation.dialog.setMsg(consultation.context.getString(R.string.in_talking), null);
			// Resetting to 1 keeps the countdown alive: the next tick sees 1 and drops it to 0, so
			// 400 fires only if another tick passes before a callStatus 4 answer resets it again.
			PageCooperationConsultation.sCount = 1;
			break;
		case 200:
			// 通话结束
			consultation.resetCallTimer();
			Toast.makeText(consultation.context, R.string.calling_end, Toast.LENGTH_SHORT).show();
			break;
		case 300:
			// 轮询请求
			YixinliApi.getInstance().checkPstnStatus(AppHelper.getToken(), consultation.consultation.id, new CallStatusResponseHandler(this));
			break;
		case 400:
			// 呼叫无效
			consultation.resetCallTimer();
			ToastUtil.showToast(consultation.context, R.string.calling_invalid);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
