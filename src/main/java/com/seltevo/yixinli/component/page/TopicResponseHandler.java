package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one topic list request for PageExpert, with loadMore, clearExisting and silent fixed at
 * construction. Start shows the pager and the expertLists entry at expertPager's current page, and
 * hides the topic blank view. Finish and failure stop refreshing, and failure also shows a network
 * error toast unless silent is set. Success passes the JSON and both loading flags to
 * handleTopicResponse.
 */
class TopicResponseHandler extends JsonResponseHandler {

    final PageExpert expert;
    final boolean loadMore;
    final boolean clearExisting;
    final boolean silent;

    TopicResponseHandler(PageExpert expert, boolean z, boolean z2, boolean z3) {
        this.expert = expert;
        this.loadMore = z;
        this.clearExisting = z2;
        this.silent = z3;
    }

    @Override
    public void onStart() {
        this.expert.expertPager.setVisibility(View.VISIBLE);
        ((XListView) this.expert.expertLists.get(this.expert.expertPager.getCurrentItem())).setVisibility(View.VISIBLE);
        this.expert.topicBlankView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        this.expert.stopAllRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.expert.handleTopicResponse(response, this.loadMore, this.clearExisting);
        // After filters are applied, only the categories are saved, with null price and city,
        // since the topic side hides the city and price bars. Otherwise a loadMore request clears
        // the saved state.
        if (this.expert.filterDirty) {
            this.expert.filterDirty = false;
            this.expert.saveTabFilterState(null, null, this.expert.selectedCategories);
        } else if (this.loadMore) {
            this.expert.clearTabFilterState();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorString, JSONObject errorResponse, JSONArray errorArrayResponse) {
        this.expert.stopAllRefresh();
        if (!this.silent) {
            UiUtils.showToast((Activity) this.expert.getContext(), this.expert.getResources().getString(R.string.network_error));
        }
    }
}
