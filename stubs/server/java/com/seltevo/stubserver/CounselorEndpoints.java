// Stand-in for the app's backend: the endpoints and pages of counselors, topics and user pages (jobs 27-34).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class CounselorEndpoints extends Endpoints {

	CounselorEndpoints(StubApi api) {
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
