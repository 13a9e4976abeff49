// Stand-in for the AMap SDK (not served by any registry): input tips from the stand-in's small list of
// real places (core.Places) holding every word typed, as its POI search finds them.
package com.amap.api.services.help;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public InputtipsQuery getQuery() { return query; }

    /** Only the synchronous request exists here, and it answers directly. */
    public void setInputtipsListener(InputtipsListener l) {}

    /** Synchronous form (the synchronous call has no result code): the district, then the rest of the address. */
    public List<Tip> requestInputtips() throws AMapException {
        List<Tip> tips = new ArrayList<>();
        String key = query.getKeyword() == null ? "" : query.getKeyword();
        if (key.trim().isEmpty()) return tips;
        for (PoiItem p : Places.find(key, null, null)) {
            String address = Places.address(p.getPoiId());
            int district = address.indexOf('区') + 1;
            tips.add(new Tip(p.getPoiId(), p.getTitle(), address.substring(0, district), address.substring(district), p.getLatLonPoint()));
        }
        return tips;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
