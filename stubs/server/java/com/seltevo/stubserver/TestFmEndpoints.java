// Stand-in for the app's backend: the endpoints and pages of tests, FM and open classes (jobs 53-64).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class TestFmEndpoints extends Endpoints {

	TestFmEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			default:
				return null;
		}
	}
}
