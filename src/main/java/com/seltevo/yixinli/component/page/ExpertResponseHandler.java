package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one expert list request for PageExpert, with the loading mode, target list position and
 * silent flag fixed at construction. On start it shows the pager and the list at that position and
 * hides the expert blank view; on finish and on failure it stops refreshing. Success hands the
 * JSON to handleExpertResponse, then saves or clears the tab's filter state.
 */
class ExpertResponseHandler extends JsonResponseHandler {

    final PageExpert expert;
    final boolean loadMore;
    final int position;
    final boolean silent;

    /**
     * z becomes loadMore, i the index into expertLists, and z2 whether a failure skips the toast.
     */
    ExpertResponseHandler(PageExpert expert, boolean z, int i, boolean z2) {
        this.expert = expert;
        this.loadMore = z;
        this.position = i;
        this.silent = z2;
    }

    @Override
    public void onStart() {
        this.expert.expertPager.setVisibility(View.VISIBLE);
        ((XListView) this.expert.expertLists.get(this.position)).setVisibility(View.VISIBLE);
        this.expert.expertBlankView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        this.expert.stopAllRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.expert.handleExpertResponse(response, this.loadMore);
        // filterDirty is set by RefreshClickListener when filters are applied. In that case the
        // current price, city and categories are saved and the flag is reset, so the save happens
        // once; otherwise a loadMore request clears the saved state.
        if (this.expert.filterDirty) {
            this.expert.filterDirty = false;
            FilterOption cityFilter = (FilterOption) this.expert.selectedCityText.getTag();
            this.expert.saveTabFilterState((FilterOption) this.expert.selectedPriceText.getTag(), cityFilter, this.expert.selectedCategories);
        } else if (this.loadMore) {
            this.expert.clearTabFilterState();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorString, JSONObject errorResponse, JSONArray errorArrayResponse) {
        this.expert.stopAllRefresh();
        // Silent requests fail without a toast, though refreshing still stops.
        if (!this.silent) {
            UiUtils.showToast((Activity) this.expert.getContext(), this.expert.getResources().getString(R.string.network_error));
        }
    }
}
