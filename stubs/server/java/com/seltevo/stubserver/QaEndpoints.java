// Stand-in for the app's backend: the endpoints and pages of questions and answers (jobs 22-27a).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class QaEndpoints extends Endpoints {

	QaEndpoints(StubApi api) {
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
