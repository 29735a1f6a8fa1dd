// Stand-in for the app's backend: the endpoints and pages of the user's own lists (jobs 65-67).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MineEndpoints extends Endpoints {

	MineEndpoints(StubApi api) {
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
