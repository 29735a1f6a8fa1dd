package com.seltevo.yixinli.component.page;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.QuestionSummary;
import com.seltevo.yixinli.model.TestSummary;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response for the home page lists. Every callback works on the same HomePageLayout,
 * so its lists and adapter must already exist when the request is made.
 */
class HomeDataHandler extends JsonHttpResponseHandler {
    final HomePageLayout page;

    HomeDataHandler(HomePageLayout home){
        page = home;
    }

    /**
     * Fired when the request is started, override to handle in your own code
     */
    @Override
    public void onStart() {

    }

    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * @param statusCode    the status code of the response
     * @param headers       the headers of the HTTP response
     * @param response      the parsed response if the resonse is a JSONObject
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A missing "code" or a wrongly typed field throws JSONException. It is only logged, so
        // the page keeps whatever it showed before.
        try {
            // A non-zero code leaves all four lists untouched.
            if (response.getInt("code") == 0) {
                // The lists are cleared before "data" is checked. A code-0 reply with no "data"
                // therefore empties the page.
                page.expertList.clear();
                page.topicList.clear();
                page.categoryList.clear();
                page.itemList.clear();

                // 加入数据
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");

                    if (data != null) {
                        // parse the banners
                        if (data.has("ad_list")) {
                            // If an item fails to parse after the clear, the lists stay partly
                            // filled and the adapter is not notified below.
                            JSONArray list = data.optJSONArray("ad_list");
                            if (list != null) {
                                int len = list.length();
                                for (int i = 0; i < len; i++) {
                                    // Each element is turned back into a JSON string and bound by
                                    // fastjson. expertList receives HomeBanner items.
                                    HomeBanner banner = JSON.parseObject(list.getString(i), HomeBanner.class);
                                    page.expertList.add(banner);
                                }
                            }
                        }

                        // parse the articles
                        if (data.has("article_list")) {
                            JSONArray list = data.optJSONArray("article_list");
                            if (list != null) {
                                int len = list.length();
                                for (int i = 0; i < len; i++) {
                                    // topicList receives Article items.
                                    Article article = JSON.parseObject(list.getString(i), Article.class);
                                    page.topicList.add(article);
                                }
                            }
                        }

                        // parse the questions
                        if (data.has("question_list")) {
                            JSONArray list = data.optJSONArray("question_list");
                            if (list != null) {
                                int len = list.length();
                                for (int i = 0; i < len; i++) {
                                    // categoryList receives QuestionSummary items.
                                    QuestionSummary question = JSON.parseObject(list.getString(i),
                                            QuestionSummary.class);
                                    page.categoryList.add(question);
                                }
                            }
                        }

                        // parse the tests
                        if (data.has("test_list")) {
                            JSONArray list = data.optJSONArray("test_list");
                            if (list != null) {
                                int len = list.length();
                                for (int i = 0; i < len; i++) {
                                    // itemList receives TestSummary items.
                                    TestSummary test = JSON.parseObject(list.getString(i),
                                            TestSummary.class);
                                    page.itemList.add(test);
                                }
                            }
                        }
                    }
                }

                // Runs for every code-0 reply, including one with no "data", so the cleared lists
                // are also redrawn.
                page.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param statusCode    the status code of the response
     * @param headers       the headers of the HTTP response
     * @param responseBody  the response body, if any
     * @param e             the returned exception
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
        // stop the list and show the network error
        page.stopListRefresh();
        // The context is cast to Activity, so the page must be created with an Activity context.
        UiUtils.showToast((Activity) page.getContext(), page.getResources().getString(R.string.network_error));
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param statusCode    the status code of the response
     * @param headers       the headers of the HTTP response
     * @param e             the returned exception
     * @param response      the response body, if any
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
        page.stopListRefresh();
        // The JSON failure variants stop the refresh and defer to the library. Only the String
        // variant shows the network error toast.
        super.onFailure(statusCode, headers, e, response);
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * @param statusCode    the status code of the response
     * @param headers       the headers of the HTTP response
     * @param e             the returned exception
     * @param errorResponse the parsed response if the resonse is a JSONObject
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        page.stopListRefresh();
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    /**
     * Fired in all case when request is finished, after both success and failure, override to handle in your own code
     */
    @Override
    public void onFinish() {
        // onFinish follows both success and failure, so the refresh indicator stops even after a
        // success that failed to parse.
        page.stopListRefresh();
    }
}
