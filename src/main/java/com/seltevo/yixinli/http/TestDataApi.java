package com.seltevo.yixinli.http;

import com.loopj.android.http.ResponseHandlerInterface;
import com.seltevo.yixinli.api.YixinliApi;

/** Test data for the paid-test screens; the test model is the test's detail record. */
public class TestDataApi {
	private static TestDataApi instance;

	public static synchronized TestDataApi getInstance() {
		if (instance == null) {
			instance = new TestDataApi();
		}
		return instance;
	}

	public void fetchTestModel(String testId, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().getTestDetail(testId, handler);
	}
}
