/*
 * Response handler for the call request made from ItemConfideManager: it shows a calling dialog at
 * start, passes success to the manager's handler as message 500 and resets call state on failure.
 */
package com.seltevo.yixinli.component.item;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageConfideManagement;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONObject;

// 发出通话请求
class CallRequestHandler extends JsonHttpResponseHandler {
	final ItemConfideManager manager;

	CallRequestHandler(ItemConfideManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
		// The dialog may be null; then no notice is shown, but the timer is still created.
		if (manager.dialog != null)
			manager.dialog.setMsg(manager.getContext().getString(R.string.in_calling), manager.getContext().getString(R.string.notify_calling_from_system))
					.show();
		PageConfideManagement.callUserTimer = new Timer();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		// The response body is not read; any success maps to message 500.
		manager.handler.sendEmptyMessage(500);

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		manager.resetCallState();
	}
}
