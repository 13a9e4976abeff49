// Stand-in for the AMap SDK (not served by any registry): input tips need the map vendor's server, so the answer is always empty.
package com.amap.api.services.help;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public InputtipsQuery getQuery() { return query; }

    /** Only the synchronous request exists here, and it answers directly. */
    public void setInputtipsListener(InputtipsListener l) {}

    /** Synchronous form: an empty list (the synchronous call has no result code). */
    public List<Tip> requestInputtips() throws AMapException { return new ArrayList<>(); }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
