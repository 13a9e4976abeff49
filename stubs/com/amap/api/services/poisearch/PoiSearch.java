// Stand-in for the AMap SDK (not served by any registry): POI search needs the map vendor's server (the app's back end serves its own), so the answer is empty with a no-data code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    /** Answers on the main thread through the listener. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, new ArrayList<>()), AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
            }
        });
    }

    public static class Query {
        private final String query, category, city;
        private int pageNum, pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    /** A polygon to search in. */
    public static class SearchBound {
        private final List<LatLonPoint> polygon;

        public SearchBound(List<LatLonPoint> polygon) { this.polygon = polygon; }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
