// Stand-in for the app's backend: the endpoints and pages of account and settings (jobs 2-12).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AccountEndpoints extends Endpoints {

	AccountEndpoints(StubApi api) {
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
