package com.seltevo.yixinli.api;

import com.seltevo.yixinli.url.UrlConstants;

import java.lang.reflect.Field;

/**
 * The one address setting of the app: the base of the JSON API (base()/api/&lt;method&gt;) and of the
 * web pages. It is "http://api.example" unless the system property "yixinli.server" gives another
 * base, e.g. "http://127.0.0.1:8080".
 */
public class ApiSettings {
	public static final String DEFAULT_BASE = "http://api.example";

	/** The base the UrlConstants page addresses currently carry. */
	private static String appliedBase = DEFAULT_BASE;

	public static String base() {
		return System.getProperty("yixinli.server", DEFAULT_BASE);
	}

	/** The static-map image service; the system property "yixinli.staticmap" points it elsewhere. */
	public static String staticMap() {
		return System.getProperty("yixinli.staticmap", "http://api.map.baidu.com");
	}

	static String apiUrl(String method) {
		return base() + "/api/" + method;
	}

	/**
	 * Moves every UrlConstants page address that sits on the previous base onto base(); other hosts
	 * (xyHostUrl) are left alone. YixinliApi and ApiClient call it when first loaded, and
	 * MyApplication.onCreate calls it before any screen.
	 */
	public static synchronized void apply() {
		String base = base();
		try {
			for (Field field : UrlConstants.class.getFields()) {
				Object value = field.get(null);
				if (value instanceof String && ((String) value).startsWith(appliedBase + "/")) {
					field.set(null, base + ((String) value).substring(appliedBase.length()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		appliedBase = base;
	}
}
