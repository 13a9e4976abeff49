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
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    /** The area does not change the (empty) answer. */
    public void setBound(SearchBound bound) {}

    /** Answers on the main thread through the listener. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, new ArrayList<>()), AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
            }
        });
    }

    /** The request's values are not kept: no search runs here. */
    public static class Query {
        public Query(String query, String category, String city) {}

        public void setPageNum(int pageNum) {}
        public void setPageSize(int pageSize) {}
    }

    /** A polygon to search in (not kept: no search runs here). */
    public static class SearchBound {
        public SearchBound(List<LatLonPoint> polygon) {}
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
