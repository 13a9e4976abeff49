/*
 * Defines the message codes for a Handler bound to an AmapPresenter.
 * AmapPresenter.sendMsgToUpdateFocusCity posts AMAP_MESSAGE_UPDATE_FOCUS_CITY here with the LatLng
 * in msg.obj. handleMessage switches on msg.what.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.os.Handler;
import android.os.Message;

public class AmapHandler extends Handler {
    public static final int AMAP_MESSAGE_UPDATE_FOCUS_CITY = 5;
    public static final int AMAP_MESSAGE_FETCH_LOCATION_CITY_DISTRIC = 9;
    public static final int AMAP_MESSAGE_FETCH_FOCUS_CITY_DISTRIC = 10;
    public static final int AMAP_MESSAGE_FETCH_REGION = 11;
    public static final int AMAP_MESSAGE_REQUEST_UPDATE = 12;
    public static final int AMAP_MESSAGE_STOP_REFRSSH_ANIMATOR = 14;
    public static final int AMAP_MESSAGE_START_REFRSSH_ANIMATOR = 15;

    public AmapPresenter mAmapPresenter;

    /**
     * Keeps the presenter so that message handling can reach the map state through it.
     */
    public AmapHandler(AmapPresenter presenter) {
        mAmapPresenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        int msgWhat = msg.what;
        switch (msgWhat) {
            default:
                break;
        }
    }
}
