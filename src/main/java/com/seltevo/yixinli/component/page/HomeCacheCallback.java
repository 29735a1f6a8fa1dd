/*
 * Parses the message feed reply into homeView.messageList while holding homeView.lock. Whenever
 * the list ends up non-empty, it starts a new loadThread running refreshTask, interrupting the
 * previous thread first if it is still alive. The restart sits in finally, so it also runs after a
 * JSON error, as long as a non-empty list remains.
 */
package com.seltevo.yixinli.component.page;

import com.alibaba.fastjson.JSON;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HomeCacheCallback extends JsonResponseHandler {

	final HomeView homeView;
	
	HomeCacheCallback(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		try {
			// Clearing and replacing messageList happen together under homeView.lock.
			synchronized (homeView.lock) {
				if (jsonObject.getInt("code") == 0) {
					if (jsonObject.has("data")) {
						String data = jsonObject.getString("data");
									
						if (homeView.messageList != null) {
							homeView.messageList.clear();
						}
						if (data != null) {
							homeView.messageList = JSON.parseObject(data,
									new HomeArticleListType(this));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (homeView.messageList != null && homeView.messageList.size() > 0) {
				
				// Interruption is cooperative: the old thread is only asked to stop, so it may
				// still finish its current step while the new one starts.
				if(homeView.loadThread!=null && homeView.loadThread.isAlive()){
					homeView.loadThread.interrupt();
				}
				homeView.loadThread = new Thread(homeView.refreshTask);
				homeView.loadThread.start();
			}
		}
	}

	@Override
	public void onStart() { }

	@Override
	public void onFinish() { }
}
