// Stand-in for the app's backend: the endpoints and pages of appointments, payment and messages (jobs 35-44).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AppointmentEndpoints extends Endpoints {

	AppointmentEndpoints(StubApi api) {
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
