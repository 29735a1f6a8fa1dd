package com.seltevo.yixinli;

import com.seltevo.yixinli.model.TopicCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared across screens. displayWidth (the screen width) and screenHeight are in pixels,
 * filled by the first BaseActivity; zero means not yet filled.
 */
public class AppConstants {

	/** Preference key set once the guide has been shown. */
	public static final String HAS_LAUNCH_KEY = "has_launch";

	/** Screen width in pixels, from the display metrics of the first BaseActivity. */
	public static int displayWidth = 0;

	/** Screen height in pixels. */
	public static int screenHeight = 0;

	/** Screen width in pixels, filled when the application starts. */
	public static int screenWidth = 0;

	/** The article categories, in server order, from the cache, the server or the assets. */
	public static final List<TopicCategory> articleCategories = new ArrayList<TopicCategory>();

	/** action_name of a system notice. */
	public static final String ACTION_SYSTEM_MSG = "system";

	/** action_name of the notices that show their creation date. */
	public static final String ACTION_CREATED_DATE = "system";
}
