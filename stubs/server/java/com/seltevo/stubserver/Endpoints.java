// Stand-in for the app's backend: one group of its JSON endpoints and web pages, answered from StubApi's data.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

abstract class Endpoints {
	final StubApi api;

	Endpoints(StubApi api) {
		this.api = api;
	}

	/** The reply to the method, or null when the method is not of this group. */
	abstract JSONObject call(String method, Map<String, String> p);

	/** The HTML of the page (the last part of its /v2/ path), or null when it is not of this group. */
	String page(String name, Map<String, String> p) {
		return null;
	}
}
