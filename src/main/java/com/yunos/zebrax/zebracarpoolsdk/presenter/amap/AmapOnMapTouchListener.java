/*
 * Fans each map touch out to several listeners. AmapPresenter installs one instance as the map's
 * touch listener, and other code registers here. Registration ignores duplicates, so each listener
 * gets one call per event.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class AmapOnMapTouchListener implements AMap.OnMapTouchListener {

    public List<AMap.OnMapTouchListener> mListeners = new ArrayList<>();

    public void registerListener(AMap.OnMapTouchListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(AMap.OnMapTouchListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Listeners are called in registration order, each with the same MotionEvent.
     */
    @Override
    public void onTouch(MotionEvent event) {
        for (AMap.OnMapTouchListener listener : mListeners) {
            listener.onTouch(event);
        }
    }
}
