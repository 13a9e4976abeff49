// Stand-in for the AMap SDK (not served by any registry): POI search over the stand-in's small list of
// real places (core.Places): every word of the query, the category and the city, inside the bound when
// one is set, a page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private List<LatLonPoint> area;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    public void setBound(SearchBound bound) { area = bound == null ? null : bound.polygon; }

    /** Answers on the main thread through the listener. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            List<PoiItem> all = Places.find(query.query + " " + query.city, query.category, area);
            int from = Math.min(all.size(), Math.max(0, query.pageNum - 1) * query.pageSize);
            listener.onPoiSearched(new PoiResult(query, new ArrayList<>(all.subList(from, Math.min(all.size(), from + query.pageSize)))),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public static class Query {
        final String query, category, city;
        int pageNum = 1, pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query == null ? "" : query;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    /** A polygon to search in (its bounding box). */
    public static class SearchBound {
        final List<LatLonPoint> polygon;

        public SearchBound(List<LatLonPoint> polygon) { this.polygon = polygon; }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
