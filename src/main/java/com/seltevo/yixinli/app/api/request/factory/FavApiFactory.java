/*
 * Gives each test-related read its own blocking method, which names the endpoint, builds the
 * parameters with params and names the class the reply data is parsed into. Every method goes
 * through the private get helper to ApiClient, so it must run off the main thread, throws
 * NetException on a transport failure and returns a reply with a non-zero code as it is.
 */
package com.seltevo.yixinli.app.api.request.factory;

import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.model.test.PostTestResultModel;
import com.seltevo.yixinli.app.model.test.TestDetailModel;
import com.seltevo.yixinli.app.model.test.TestFavModel;
import com.seltevo.yixinli.app.model.test.TestNewListModel;
import com.seltevo.yixinli.app.model.test.TestNewModel;
import com.seltevo.yixinli.app.model.test.TestSpecificationModel;

/**
 * The blocking test requests, by purpose, through ApiClient (GET ApiUrls.url(name)).
 */
public class FavApiFactory {
    /**
     * ApiRequestFactory.FavApiFactory extends this class and keeps its own separate instance.
     */
    private static final FavApiFactory instance = new FavApiFactory();

    public static FavApiFactory getInstance() {
        return instance;
    }

    public ApiResponse getTestSpecification(String testId) throws NetException {
        return get("testSpecification", params("test_id", testId), TestSpecificationModel.class);
    }

    public ApiResponse getTestDetail(String testId) throws NetException {
        return get("testDetail", params("test_id", testId), TestDetailModel.class);
    }

    /** The user's favourite tests. */
    public ApiResponse getFavList(int offset, int limit) throws NetException {
        return get("testFavList", params("offset", offset, "limit", limit), TestFavModel.class);
    }

    /** The tests listed after the favourites. */
    public ApiResponse getExtraList(int offset, int limit) throws NetException {
        // The same endpoint and parameters as ApiRequestManager.loadExtraList, but blocking.
        return get("testExtraList", params("offset", offset, "limit", limit), TestFavModel.class);
    }

    /** lastId is the id of the last test already held ("0" for the first page). */
    public ApiResponse getTestList(int offset, int limit, String lastId, int sort) throws NetException {
        // E.g. the first page of ten is getTestList(0, 10, "0", sort), which sends offset 0, limit
        // 10, last_test_id "0" and that sort.
        return get("testNewList", params("offset", offset, "limit", limit, "last_test_id", lastId, "sort", sort),
                TestNewListModel.class);
    }

    public ApiResponse getTestResult(String testId) throws NetException {
        return get("testResult", params("test_id", testId), PostTestResultModel.class);
    }

    /** data is a TestNewModel[]. */
    public ApiResponse getOtherTests(String testId) throws NetException {
        return get("otherTests", params("test_id", testId), TestNewModel.class);
    }

    private static ApiResponse get(String name, RequestParams params, Class<?> type) throws NetException {
        // Every read here is a GET; ApiClient.get also adds the common parameters.
        return ApiClient.getInstance().get(ApiUrls.url(name), params, type);
    }

    /** Parameters from alternating names and values. */
    static RequestParams params(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        // Pairs are read two at a time: params("test_id", id, "sort", 2) puts test_id when i is 0
        // and sort when i is 2. An odd count throws ArrayIndexOutOfBoundsException, and a name
        // that is not a String throws ClassCastException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }
}
