/*
 * Gives each test-related request its own method, which names the endpoint, builds the parameters
 * with FavApiFactory.params and names the class the reply data is parsed into. Each method goes
 * through the private get or post helper, which resolves the name with ApiUrls.url and passes it
 * to ApiClient2, so results reach the callback later, on the main thread.
 */
package com.seltevo.yixinli.app.api.request.factory;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.model.test.CepingAnswerModel;
import com.seltevo.yixinli.app.model.test.CepingQuestionListModel;
import com.seltevo.yixinli.app.model.test.PostCepingModel;
import com.seltevo.yixinli.app.model.test.TestCategoryListModel;
import com.seltevo.yixinli.app.model.test.TestFavModel;
import com.seltevo.yixinli.app.model.test.TestFavResultModel;
import com.seltevo.yixinli.app.model.test.TestNewListModel;
import com.seltevo.yixinli.app.model.test.TestOrderStatusModel;

import java.util.List;

import static com.seltevo.yixinli.app.api.request.factory.FavApiFactory.params;

/**
 * The asynchronous test requests, by purpose, through ApiClient2 (ApiUrls.url(name); writes are
 * POSTs).
 */
public class ApiRequestManager {
    private static final ApiRequestManager instance = new ApiRequestManager();

    public static ApiRequestManager getInstance() {
        return instance;
    }

    /**
     * With no class named, data stays fastjson's raw JSONObject or JSONArray.
     */
    public void updateSex(String testId, String sex, ApiCallback callback) {
        post("updateSex", params("test_id", testId, "sex", sex), null, callback);
    }

    /** Toggles the favourite; data is a TestFavResultModel. */
    public void favoriteTest(String testId, ApiCallback callback) {
        post("favoriteTest", params("test_id", testId), TestFavResultModel.class, callback);
    }

    /**
     * The callback comes before orderNo here, unlike the other methods; data is a
     * TestOrderStatusModel.
     */
    public void getOrderStatus(String testId, ApiCallback callback, String orderNo) {
        get("testOrderStatus", params("test_id", testId, "order_no", orderNo), TestOrderStatusModel.class, callback);
    }

    /** The same list as FavApiFactory.getExtraList. */
    public void loadExtraList(int offset, int limit, ApiCallback callback) throws NetException {
        get("testExtraList", params("offset", offset, "limit", limit), TestFavModel.class, callback);
    }

    /**
     * data is a CepingQuestionListModel when the reply holds an object, or an array of it when the
     * reply holds an array.
     */
    public void getCepingQuestions(String testId, ApiCallback callback) {
        get("cepingQuestions", params("test_id", testId), CepingQuestionListModel.class, callback);
    }

    /** The answers go as a JSON array under "answers"; data is a PostCepingModel. */
    public void postCepingAnswers(String testId, List<CepingAnswerModel> answers, ApiCallback callback) {
        // fastjson turns the list into one JSON array string, so the whole list travels as a
        // single parameter value.
        post("postCepingAnswers", params("test_id", testId, "answers", JSON.toJSONString(answers)),
                PostCepingModel.class, callback);
    }

    /** The session cookies come back as Set-Cookie headers (ApiResponse.getHeaders()). */
    public void fetchCookies(ApiCallback callback) {
        get("cookies", null, null, callback);
    }

    /**
     * No parameters besides the common ones; data is a TestCategoryListModel.
     */
    public void getTestCategories(ApiCallback callback) {
        get("testCategories", null, TestCategoryListModel.class, callback);
    }

    /**
     * Only the offset is sent, with no limit.
     */
    public void getRecommendedTests(int offset, ApiCallback callback) {
        get("recommendedTests", params("offset", offset), TestNewListModel.class, callback);
    }

    /**
     * params may be null; withCommonParams then starts a new set holding only the common
     * parameters.
     */
    private static void get(String name, RequestParams params, Class<?> type, ApiCallback callback) {
        ApiClient2.getInstance().get(ApiUrls.url(name), params, type, callback);
    }

    /**
     * Sent as a POST body through ApiClient2.post, which also adds the common parameters.
     */
    private static void post(String name, RequestParams params, Class<?> type, ApiCallback callback) {
        ApiClient2.getInstance().post(ApiUrls.url(name), params, type, callback);
    }
}
