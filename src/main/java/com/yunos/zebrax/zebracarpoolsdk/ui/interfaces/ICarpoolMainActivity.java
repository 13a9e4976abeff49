package com.yunos.zebrax.zebracarpoolsdk.ui.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;

/** What the main map screen offers its bottom-sheet presenters. */
public interface ICarpoolMainActivity {
    Activity getActivity();

    LatLng getMyLocation();

    City getMyCity();

    /** Draws the planned route of the supply and the demand on the map. */
    void drawRoute(String supplyId, String demandId);

    /** Draws a route between two "lng,lat" points, through the optional way points. */
    void drawRoute(String origin, String destination, java.util.List<String> wayPoints);

    void callPhone(String phone);

    void startChatWithPassenger(String nickName, String userId, String avatarUrl);

    void shareTrip(String text);

    /** Opens the address search for the origin or the destination. */
    void startSearchAddress(Intent intent, String type);

    void showDemandListView();
}
