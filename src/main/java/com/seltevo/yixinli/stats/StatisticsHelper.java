package com.seltevo.yixinli.stats;

import android.content.Context;

import com.seltevo.yixinli.app.sdk.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Named test events, counted through Analytics; the FM ones of statistics.StatisticsHelper too.
 */
public class StatisticsHelper extends com.seltevo.yixinli.statistics.StatisticsHelper {

    /** Event "test_category_click" with category_id and category_name. */
    public static void trackCategoryClick(Context context, String categoryId, String categoryName) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("category_id", categoryId);
        attributes.put("category_name", categoryName);
        Analytics.onEvent(context, "test_category_click", attributes);
    }
}
