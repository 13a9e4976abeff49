/*
 * Handles the vehicle status response on the find-vehicle map. After hiding the loading view, it
 * checks the request and the server's error block, then reads the car's GPS latitude and longitude
 * from data. It converts them to AMap coordinates and places the destination marker. It moves the
 * camera to the car only when focusOnCar is set, then starts reverse geocoding of the end point.
 */
package org.calderel.teleri.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.CoordinateConverter.CoordType;
import com.amap.api.services.core.LatLonPoint;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.ResponseParser;
import org.json.JSONObject;

/**
 * 车辆状态的结果：取车的 GPS 位置（data.latitude、data.longitude），换成高德坐标后标在地图上；
 * 点过“定位到车”时镜头移到车上
 */
class HttpResultCallback implements HttpPostTask.OnTaskFinishedListener {
    private final FindVehicleActivity activity;

    HttpResultCallback(FindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        // A network failure or null body shows the server-error toast and stops.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            AppContext.showToastById(R.string.request_server_error);
            return;
        }
        ResponseBean bean = new ResponseParser(result).parse();
        ErrorResponse error = bean == null ? null : bean.getErr_resp();
        // A server error object is handed to ErrorHandler by its code instead of being read as
        // position data.
        if (error != null) {
            ErrorHandler.handle(error.getCode());
            return;
        }
        JSONObject data = null;
        try {
            // The body is parsed a second time with org.json to reach the raw data object; a parse
            // error leaves data null, which leads to the no-position toast.
            data = new JSONObject(result).optJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both keys must be present, because optDouble on a missing key would yield NaN.
        if (data == null || !data.has("latitude") || !data.has("longitude")) {
            AppContext.showToastById(R.string.no_car_position);
            return;
        }
        // The raw GPS point is kept separately from the converted destPoint.
        activity.gpsEndPoint = new LatLonPoint(data.optDouble("latitude"), data.optDouble("longitude"));
        // Uses the 2D map SDK's converter from GPS coordinates; the converted point feeds both the
        // marker and the camera move.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordType.GPS);
        converter.coord(new com.amap.api.maps2d.model.LatLng(activity.gpsEndPoint.getLatitude(),
                activity.gpsEndPoint.getLongitude()));
        com.amap.api.maps2d.model.LatLng amap = converter.convert();
        activity.destPoint = new LatLonPoint(amap.latitude, amap.longitude);
        activity.showDestinationMarker();
        if (activity.focusOnCar) {
            // The flag is cleared so later status responses only update the marker and do not pull
            // the camera back to the car.
            activity.focusOnCar = false;
            activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(amap.latitude, amap.longitude)));
        }
        activity.reverseGeocodeEndPoint();
    }
}
