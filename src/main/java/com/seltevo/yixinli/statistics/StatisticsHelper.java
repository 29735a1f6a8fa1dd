package com.seltevo.yixinli.statistics;

import android.content.Context;

import com.seltevo.yixinli.app.sdk.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Named FM events, counted through Analytics.
 */
public class StatisticsHelper {

    /** Event "fm_category_click" with category_id and category_name. */
    public static void onFmCategoryClick(Context context, String categoryId, String categoryName) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("category_id", categoryId);
        attributes.put("category_name", categoryName);
        Analytics.onEvent(context, "fm_category_click", attributes);
    }

    /** Event "fm_more_click" with the section ("hot", "fm" or "lesson") as flag. */
    public static void onFmMoreClick(Context context, String flag) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("flag", flag);
        Analytics.onEvent(context, "fm_more_click", attributes);
    }
}
