// Stand-in for the app's backend: the endpoints and pages of the listening service and income (jobs 45-52).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class ListeningEndpoints extends Endpoints {

	ListeningEndpoints(StubApi api) {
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
