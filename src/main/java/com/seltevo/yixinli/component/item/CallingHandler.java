/*
 * Runs call-related steps for an ItemConfideManager on this handler's thread, chosen by msg.what.
 * It uses the manager's dialog, order and resetCallState together with the static
 * PageConfideManagement.sCount and callUserTimer. Code 300 polls the call status through
 * CallStatusHandler, and 500 starts a CountdownTask on the shared timer.
 */
package com.seltevo.yixinli.component.item;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.page.PageConfideManagement;

class CallingHandler extends Handler {
	
	final ItemConfideManager manager;
	CallingHandler(ItemConfideManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:// 显示正在通话中....
			manager.dialog.setMsg(manager.getContext().getString(R.string.in_talking),
					null).show();
			PageConfideManagement.sCount = 1;
			break;

		case 200:// 挂断
			// Codes 200 and 400 both reset the call state and differ only in the toast shown.
			manager.resetCallState();
			Toast.makeText(manager.getContext(),
					R.string.calling_end, Toast.LENGTH_SHORT).show();
			break;
		case 300:// 查询通话状态
			YixinliApi.getInstance().checkCallingStatus(
					AppHelper.getToken(), manager.order.id,
					new CallStatusHandler(CallingHandler.this));
			break;
		case 400:
			manager.resetCallState();
			Toast.makeText(manager.getContext(),
					R.string.calling_invalid, 0).show();
			break;
		case 500:
			// The task runs at once (delay 0) and then every 1000 ms.
			PageConfideManagement.callUserTimer.schedule(new CountdownTask(
					CallingHandler.this), 0L, 1000L);
			break;

		default:
			break;
		}

	}
	
}
