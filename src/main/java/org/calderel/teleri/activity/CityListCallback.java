/*
 * Parses the city list response with org.json and stores data.city_list in the activity's
 * allCities as a String array. A failed request, a missing data or city_list, or a parse error
 * leaves allCities unchanged.
 */
package org.calderel.teleri.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.calderel.teleri.net.HttpPostTask;

/**
 * 可预约保养的城市列表：存进页面，城市选择框按它分组显示（data.city_list，城市名的数组）
 */
class CityListCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreReservationActivity activity;

    CityListCallback(StoreReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            JSONArray cities = data == null ? null : data.optJSONArray("city_list");
            if (cities == null) return;
            String[] names = new String[cities.length()];
            // optString turns non-string elements into text, for example the number 12 becomes
            // "12".
            for (int i = 0; i < names.length; i++) names[i] = cities.optString(i);
            activity.allCities = names;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
