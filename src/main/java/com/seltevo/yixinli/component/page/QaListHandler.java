/*
 * Receives one batch of questions for a PageQa and hands parsing to the page, passing refresh so
 * the page can tell a reload from load-more. After a success it either resets choice mode or, for
 * a refresh, tells the refresh listener that it finished. A failure passes showProgress to the
 * page, and onFinish always stops the refresh indicator.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class QaListHandler extends JsonResponseHandler {
    final PageQa qaPage;
    final boolean refresh;
    final boolean showProgress;

    QaListHandler(PageQa page, boolean isRefresh, boolean showProgress) {
        qaPage = page;
        this.refresh = isRefresh;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        qaPage.parseQuestions(response, refresh);

        // While choiceMode is on, it is only turned off and the refresh listener is not notified,
        // even for a refresh.
        if (qaPage.choiceMode) {
            // disable the choice mode
            qaPage.choiceMode = false;
        } else if (refresh && qaPage.refreshListener != null) {
            qaPage.refreshListener.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorJson, JSONArray errorArray) {
        qaPage.onRequestFailed(showProgress);
    }

    @Override
    public void onFinish() {
        qaPage.stopRefreshing();
    }
}
