package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import com.amap.api.maps.model.LatLng;

/**
 * Called with the coordinates and title once a POI search finishes.
 */
public interface IAMapActivity {
    void onSearchPoiFinish(LatLng latlng, String title);
}
