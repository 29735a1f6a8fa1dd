// Stand-in for the app's backend: the endpoints and pages of the home feed and articles (jobs 13-21).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class ContentEndpoints extends Endpoints {

	ContentEndpoints(StubApi api) {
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
