// Stand-in for the app's backend: the endpoints and pages of the other version of the program (com.seltevo.yixinli.app): FM player, web pages, push.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The FM calls of the other version ask for the same episodes, categories, banners, favourites and
 * share links as the main program's FM calls, under their own names and parameter names ("limit"
 * for "count"), so they are answered by those. Its web screen asks for the session cookies of the
 * signed-in user, and its push service stores the signed-in user's last location in
 * "user_locations".
 */
class OtherVersionFmEndpoints extends Endpoints {

	OtherVersionFmEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "app/fmHome":
				return api.call("getFmHomeList", p);
			case "app/flagFm":
				return api.call("getFmListByFlag", paged(p));
			case "app/categoryFm":
				Map<String, String> byCategory = paged(p);
				byCategory.put("categoryId", p.get("category_id"));
				return api.call("getFmListByCategory", byCategory);
			case "app/fmDetail":
				return api.call("getFmBroadcastDetail", p);
			case "app/fmFavorite":
				Map<String, String> toggle = new HashMap<>(p);
				toggle.put("id", p.get("broadcast_id"));
				return api.call("toggleBroadcastFavorite", toggle);
			case "app/favoriteFm":
				return favoriteFm(p);
			case "app/shareEntity":
				if (!"broadcast".equals(p.get("entity"))) {
					return null;
				}
				Map<String, String> share = new HashMap<>(p);
				share.put("type", "broadcast");
				share.put("id", p.get("object_id"));
				return api.call("getShareInfo", share);
			case "app/cookies":
				return cookies(p.get("token"));
			case "app/uploadLocation":
				return uploadLocation(p);
			default:
				return null;
		}
	}

	/** p with its "limit" as the "count" StubApi.slice reads. */
	private static Map<String, String> paged(Map<String, String> p) {
		Map<String, String> paged = new HashMap<>(p);
		if (p.containsKey("limit")) {
			paged.put("count", p.get("limit"));
		}
		return paged;
	}

	/** The episodes the user (id) saved, oldest first, a page of them and how many there are. */
	private JSONObject favoriteFm(Map<String, String> p) {
		if (api.userOf(p.get("token")) == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONArray favorites = new JSONArray();
		for (Object item : api.list("fm_favorites")) {
			JSONObject favorite = (JSONObject) item;
			if (favorite.getString("user_id").equals(p.get("id"))) {
				favorites.add(api.find("broadcasts", favorite.getString("broadcast_id")));
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("favorite", StubApi.slice(favorites, paged(p)));
		data.put("num", String.valueOf(favorites.size()));
		return StubApi.ok(data);
	}

	/**
	 * The web session of the signed-in user: its cookies are listed under "set_cookie", which the
	 * server sends as Set-Cookie headers.
	 */
	private JSONObject cookies(String token) {
		if (api.userOf(token) == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONArray cookies = new JSONArray();
		cookies.add("common_auth_key=" + token + "; path=/");
		cookies.add("laravel_session=" + UUID.randomUUID() + "; path=/");
		cookies.add("log_session_id=" + UUID.randomUUID() + "; path=/");
		JSONObject reply = StubApi.ok(null);
		reply.put("set_cookie", cookies);
		return reply;
	}

	/** Keeps one location per user (under the user's id), the last one sent. */
	private JSONObject uploadLocation(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject location = api.find("user_locations", userId);
		if (location == null) {
			location = new JSONObject(true);
			location.put("id", userId);
			api.list("user_locations").add(location);
		}
		location.put("latitude", Double.parseDouble(p.get("latitude")));
		location.put("longitude", Double.parseDouble(p.get("longitude")));
		return StubApi.ok(null);
	}
}
