// Stand-in for the app's backend: the endpoints and pages of the older screens that nothing in the program starts: nearby agencies, message lists and the other single screens.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MessageEndpoints extends Endpoints {

	MessageEndpoints(StubApi api) {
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
