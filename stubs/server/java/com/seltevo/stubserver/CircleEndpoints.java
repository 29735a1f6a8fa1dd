// Stand-in for the app's backend: the endpoints and pages of the older screens that nothing in the program starts: the old lists, circles and sites.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class CircleEndpoints extends Endpoints {

	CircleEndpoints(StubApi api) {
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
