// Stand-in for the AMap cloud search SDK's CloudSearch: searches the items added to a table in memory (addItem); a table nobody filled gives an empty result.
package com.amap.api.cloud.search;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.model.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items sit in one static map of lists keyed by table id, which all instances share and addItem
 * fills. A search keeps the items inside the bound's circle whose title or snippet contains the
 * keyword, and stamps each with its rounded distance. It may then sort them by that distance and
 * returns page pageNum of pageSize items.
 */
public class CloudSearch {

    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail item, int rCode);
    }

    private static final Map<String, List<CloudItem>> tables = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloudSearchListener listener;

    public CloudSearch(Context context) {
    }

    public static synchronized void addItem(String tableId, CloudItem item) {
        List<CloudItem> table = tables.get(tableId);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(tableId, table);
        }
        table.add(item);
    }

    public static synchronized void clearTables() {
        tables.clear();
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 0 and the requested page. */
    public void searchCloudAsyn(final Query query) {
        // The real SDK queries its server away from the calling thread; here the search runs at
        // once on the caller's thread, and only the callback is posted.
        final CloudResult result = search(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCloudSearched(result, 0);
                }
            }
        });
    }

    private static synchronized CloudResult search(Query query) {
        ArrayList<CloudItem> found = new ArrayList<>();
        List<CloudItem> table = tables.get(query.tableId);
        if (table != null) {
            LatLonPoint center = query.bound.center;
            float[] metres = new float[1];
            for (CloudItem item : table) {
                LatLonPoint point = item.getLatLonPoint();
                Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                        point.getLatitude(), point.getLongitude(), metres);
                if (metres[0] <= query.bound.radius && matches(item, query.keyword)) {
                    item.setDistance(Math.round(metres[0]));
                    found.add(item);
                }
            }
        }
        if (query.sortingrules != null) {
            final Sortingrules rules = query.sortingrules;
            Collections.sort(found, new Comparator<CloudItem>() {
                @Override
                public int compare(CloudItem a, CloudItem b) {
                    int order = Integer.compare(a.getDistance(), b.getDistance());
                    return rules.ascend ? order : -order;
                }
            });
        }
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        int to = Math.min(from + query.pageSize, found.size());
        return new CloudResult(query, new ArrayList<>(found.subList(from, to)));
    }

    private static boolean matches(CloudItem item, String keyword) {
        return keyword == null || keyword.isEmpty()
                || (item.getTitle() != null && item.getTitle().contains(keyword))
                || (item.getSnippet() != null && item.getSnippet().contains(keyword));
    }

    public static class SearchBound {

        final LatLonPoint center;
        final int radius;

        /** A circle of radius metres around center. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    /** Orders by distance, the one field the app sorts on; the field name is not read. */
    public static class Sortingrules {

        final boolean ascend;

        public Sortingrules(String field, boolean ascend) {
            this.ascend = ascend;
        }
    }

    public static class Query {

        final String tableId;
        final String keyword;
        final SearchBound bound;
        int pageNum;
        int pageSize = 20;
        Sortingrules sortingrules;

        public Query(String tableId, String keyword, SearchBound bound) throws AMapCloudException {
            this.tableId = tableId;
            this.keyword = keyword;
            this.bound = bound;
        }

        /** Pages are counted from 0, as the callers do. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSortingrules(Sortingrules sortingrules) {
            this.sortingrules = sortingrules;
        }
    }
}
