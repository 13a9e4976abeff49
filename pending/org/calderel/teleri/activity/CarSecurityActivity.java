/*
 * Shows a vehicle's last reported status on a map screen and refreshes it every ten seconds while
 * the activity is in the foreground. A Timer runs RefreshTask, which starts a StatusTask (build
 * the URL, fetch, parse onto the text views) and a separate status request through HttpPostTask.
 * Parsing converts the GPS position into map coordinates, stores it in vehiclePoint and starts a
 * reverse geocode; onRegeocodeSearched then moves the camera and marker there and shows the
 * address. The paused flag, set by onResume and onPause, gates each refresh, and alert broadcasts
 * or a stored alert message open a toast panel over the map.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.CarStatusBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.Position;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.bean.VehicleValue;
import org.calderel.teleri.constant.MapConstants;
import org.calderel.teleri.dialog.ServicePhonePopup;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ZXQTitleBar;

public class CarSecurityActivity extends Activity implements AMap.OnMapLoadedListener,
        GeocodeSearch.OnGeocodeSearchListener {
    private final String logTag = "CarSecurityActivity";
    private final int defaultMode = 1;
    private final String servicePhone = "4000000000";
    private ZXQTitleBar titleBar;
    private AMap map;
    private MapView mapView;
    private TextView lastPositionText, timeText, vehicleStatusText, speedText;
    private TextView alarmToastText, doorStatusText, directionText, fuelLevelText, bootStatusText,
            fuelRangeText,
            accountText;
    private ImageView radarView, toastCloseView;
    UiSettings uiSettings;
    RelativeLayout toastContainer, radarLayout, topStatusContainer, bottomStatusContainer;
    boolean dataLoaded;
    boolean shouldAnimate;
    private String address, updateTime;
    private GeocodeSearch geocodeSearch;
    private LatLonPoint vehiclePoint;
    private Button locateVehicleButton;
    private ImageButton locateImageButton;
    private LinearLayout callServiceLayout;
    private ProgressDialog progressDialog;
    private Marker vehicleMarker;
    private MarkerOptions markerOptions;
    private Timer timer;
    private Handler handler = new RefreshHandler(this);

    private Resources resources;
    private boolean paused;

    private AlertReceiver alertReceiver;
    ServicePhonePopup servicePopup;
    private boolean networkAvailable;

    /**
     * Runs on the Timer's own thread, not the UI thread. While the activity is paused it only
     * closes any progress dialog; otherwise it starts both status requests and posts message 1 to
     * the handler.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (paused)
                CarSecurityActivity.this.dismissProgress();
            else {
                fetchCarStatus();
                requestVehicleStatus();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Static and public; true from the end of onCreate until onDestroy.
     */
    public static boolean isActive = false;

    /**
     * Maps a heading in degrees to a compass label: 1 to 89 is northeast, exactly 90 is east, 91
     * to 179 is southeast, and so on, with 0 and 360 both north. Values outside 0 to 360, such as
     * -5 or 400, fall through and are shown as the bare number, e.g. "400".
     */
    private String getDirectionName(int direction) {
        if (direction >= 1 && direction <= 89) {
            return resources.getString(R.string.north_east);
        } else if (90 == direction) {
            return resources.getString(R.string.east);
        } else if (direction >= 91 && direction <= 179) {
            return resources.getString(R.string.south_east);
        } else if (180 == direction) {
            return resources.getString(R.string.south);
        } else if (direction >= 181 && direction <= 269) {
            return resources.getString(R.string.south_west);
        } else if (270 == direction) {
            return resources.getString(R.string.west);
        } else if (direction >= 271 && direction <= 359) {
            return resources.getString(R.string.north_west);
        } else if (direction == 0 || 360 == direction) {
            return resources.getString(R.string.north);
        } else {
            return direction + "";
        }
    }

    /**
     * Returns the open label when isOpen is true and the closed label when it is false; the
     * Boolean is unboxed at the first test, so it must not be null.
     */
    private String getBootStatusText(Boolean isOpen) {
        String bootStatus = null;
        if (isOpen) {
            bootStatus = resources.getString(R.string.boot_open);
        } else if (!isOpen) {
            bootStatus = resources.getString(R.string.boot_closed);
        } else {
            bootStatus = resources.getString(R.string.unknow_error);
        }
        return bootStatus;
    }

    /**
     * Sets the whole window's opacity through its layout params, 1.0 fully opaque and 0.0
     * transparent; the params must be set back on the window for the change to apply.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Any speed above zero counts as moving; zero and negative values give the stationary label.
     */
    private String getSpeedText(int speed) {
        String moveStatus = null;
        if (speed > 0) {
            moveStatus = resources.getString(R.string.vehicle_moving);
        } else {
            moveStatus = resources.getString(R.string.vehicle_static);
        }
        return moveStatus;
    }

    /**
     * True gives the locked label and false gives the open label; like getBootStatusText it
     * unboxes its argument at once, so null is not allowed.
     */
    private String getDoorStatusText(Boolean isLocked) {
        String statusText = null;
        if (isLocked) {
            statusText = resources.getString(R.string.door_locked);
        } else if (!isLocked) {
            statusText = resources.getString(R.string.door_open);
        } else {
            statusText = resources.getString(R.string.unknow_error);
        }
        return statusText;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    final void callServiceCenter() {
        Uri uri = Uri.parse("tel:4000000000");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Creates the dialog once, indeterminate and cancelable, then reuses it; ProgressDialog.show
     * already displays it, so the isShowing check only reshows a dialog that was dismissed or
     * cancelled.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null,
                    resources.getString(R.string.command_sending), true);
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Called from the timer thread and from task callbacks, so it returns early when the activity
     * is going away or no dialog is visible, instead of dismissing a dialog whose window is gone.
     */
    private void dismissProgress() {
        if (this == null || this.isDestroyed()
                || this.isFinishing() || progressDialog == null || !progressDialog.isShowing())
            return;
        progressDialog.dismiss();
    }

    /**
     * Order matters here: views are looked up first, mapView.onCreate must run before initMap asks
     * it for its map, and the timer starts with zero delay so the first refresh begins right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_security);
        resources = getResources();
        timer = new Timer();
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        titleBar.setOnImageButtonClickListener(new TitleBarClickListener(this));
        lastPositionText = (TextView) findViewById(R.id.last_position_label);
        timeText = (TextView) findViewById(R.id.time_label);
        vehicleStatusText = (TextView) findViewById(R.id.tv_vehicle_status);
        speedText = (TextView) findViewById(R.id.tv_speed);
        doorStatusText = (TextView) findViewById(R.id.tv_door_status);
        directionText = (TextView) findViewById(R.id.tv_direction);
        fuelLevelText = (TextView) findViewById(R.id.tv_fuellevelper);
        bootStatusText = (TextView) findViewById(R.id.tv_boot_status);
        fuelRangeText = (TextView) findViewById(R.id.tv_fuelrange);
        accountText = (TextView) findViewById(R.id.tv_account);
        alarmToastText = (TextView) findViewById(R.id.tv_alarm_toast);
        // Fixed starting coordinate, used by onMapLoaded until the first status reply replaces it.
        vehiclePoint = new LatLonPoint(39.90403, 116.407525);

        // Only warns; the timer is still scheduled, so requests are attempted even without a
        // network.
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            ToastUtil.showToast(this, R.string.net_not_avaliable);
        }

        dataLoaded = false;
        shouldAnimate = false;
        progressDialog = null;
        updateTime = "";
        toastContainer = (RelativeLayout) findViewById(R.id.rtlyt_toast_container);
        radarView = (ImageView) findViewById(R.id.imv_radar);
        toastCloseView = (ImageView) findViewById(R.id.imv_toast_close);
        toastCloseView.setOnClickListener(new ToastCloseClickListener(this));
        radarLayout = (RelativeLayout) findViewById(R.id.fmlyt_radar_view);

        // The radar animation gets a linear interpolator so it turns at a constant speed rather
        // than easing in and out.
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.radar_anim);
        LinearInterpolator lin = new LinearInterpolator();
        ani.setInterpolator(lin);
        if (ani != null) {
            radarView.startAnimation(ani);
        }

        locateVehicleButton = (Button) findViewById(R.id.bt_locate_vehicle);
        locateVehicleButton.setOnClickListener(new LocateVehicleClickListener(this));
        locateImageButton = (ImageButton) findViewById(R.id.imb_locate_button);
        locateImageButton.setOnClickListener(new LocateButtonClickListener(this));
        callServiceLayout = (LinearLayout) findViewById(R.id.lnlyt_call_service_center);
        callServiceLayout.setOnClickListener(new CallServiceClickListener(this));
        /* initial map*/
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // First run at delay 0, then every 10 * 1000 = 10000 ms; the Timer thread keeps running
        // until timer.cancel() in onDestroy.
        timer.schedule(new RefreshTask(), 0, 10 * 1000);
        topStatusContainer = (RelativeLayout) findViewById(R.id.rtlyt_top_status_container);
        bottomStatusContainer = (RelativeLayout) findViewById(R.id.rtlyt_bottom_status_container);
        ViewUtils.applyTextStyle(speedText, accountText, fuelLevelText, fuelRangeText);
        initMap();

        alertReceiver = new AlertReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxq.teleri.svt.alert");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(alertReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alertReceiver, filter);
        }
        isActive = true;

        // Show an alert that arrived while the screen was not open, then clear it
        final String alertMessage = PreferenceUtil.getString("CarSecurity",
                "svtAlertMsg", "");
        if (!TextUtils.isEmpty(alertMessage)) {
            alarmToastText.setText(alertMessage);
            toastContainer.setVisibility(View.VISIBLE);
            // Writing an empty string clears the stored alert, so the TextUtils.isEmpty check
            // skips it the next time this screen is created.
            PreferenceUtil.putString("CarSecurity", "svtAlertMsg", "");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Also drops this activity from ActivityCollector after the normal finish.
        ActivityCollector.removeActivity(this);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check makes setup run once, so the geocode listener and the vehicle marker are
        // not added twice.
        if (map == null) {
            map = mapView.getMap();
            uiSettings = map.getUiSettings();
            // Scrolling is off, so the view only moves when code moves the camera to the vehicle.
            uiSettings.setScrollGesturesEnabled(false);
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            configureMapUi();
            setupMapListeners();
        }
    }

    private void configureMapUi() {
        UiSettings settings = map.getUiSettings();
        if (settings != null) {
            settings.setZoomControlsEnabled(false);
            settings.setMyLocationButtonEnabled(false);
        }
    }

    private void setupMapListeners() {
        map.setOnMapLoadedListener(this);
        addVehicleMarker();
    }

    private void addVehicleMarker() {
        markerOptions = new MarkerOptions();
        // The marker starts at MapConstants.DEFAULT_POSITION and is moved to vehiclePoint only
        // after a successful reverse geocode.
        markerOptions.position(MapConstants.DEFAULT_POSITION);
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.vehicle_alarm_diaplay_on_map));
        vehicleMarker = map.addMarker(markerOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Cleared here and set in onPause; RefreshTask reads this flag from the timer thread to
        // decide whether to send requests.
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        paused = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so the bundle is forwarded to it as well.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // Cancelling stops further RefreshTask runs; the receiver is unregistered here because
        // onCreate registered it.
        timer.cancel();
        unregisterReceiver(alertReceiver);
        isActive = false;
        progressDialog = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int resultCode) {

    }

    @Override
    public void onMapLoaded() {
        // A bounds built from one point fits the camera around the vehicle with 10 pixels of
        // padding; at this time vehiclePoint may still hold the starting coordinate from onCreate.
        LatLngBounds bounds = new LatLngBounds.Builder().include(toLatLng(vehiclePoint)).build();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * Three steps: onPreExecute builds the URL from the session values captured in the
     * constructor, doInBackground fetches it, and onPostExecute parses the reply on the UI thread.
     * The url field stays null until onPreExecute runs.
     */
    class StatusTask extends AsyncTask {
        private String token, timestamp, vin, url;

        StatusTask(String token, String timestamp, String vin) {
            this.token = token;
            this.timestamp = timestamp;
            this.vin = vin;
            url = null;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The String[] cast holds because fetchCarStatus passes an empty String array; the
            // params play no part in the request.
            return fetchStatusJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleStatusResult((String) result);
        }

        protected String fetchStatusJson(String... params) {
            HttpRequest request = new HttpRequest(url);
            return request.getResponse();
        }

        protected void handleStatusResult(String result) {
            super.onPostExecute(result);
            Log.d(logTag, "result = " + result);
            // A null response means the request failed; the progress dialog and dataLoaded are
            // left as they were.
            if (result == null) {
                ToastUtil.showToast(CarSecurityActivity.this, R.string.request_server_error);
            } else {
                parseStatus(result);
                // dataLoaded is set for any non-null reply, even when parseStatus returned early
                // on an error response or caught an exception.
                dataLoaded = true;
                dismissProgress();

                if (shouldAnimate) {
                    new com.b.a.e(topStatusContainer).a(3).a(500).a();
                    new com.b.a.g(bottomStatusContainer).a(4).a(500L).a();
                }
            }
        }

        /**
         * Fills the status views from one reply. An error response goes to ErrorHandler unless
         * ToastUtil reports its code as already handled, and returns before any view changes. Any
         * exception on the way, such as a missing data block, ends in the catch with a
         * server-error toast, leaving the remaining views as they were.
         */
        private void parseStatus(String result) {
            try {
                ResponseParser parser = new ResponseParser(result);
                CarStatusBean carStatuBean = parser.parseCarStatus();
                ErrorResponse errResp = carStatuBean.getErr_resp();
                if (errResp != null) {
                    if (!ToastUtil.isHandledErrorCode(errResp.getCode())) {
                        ErrorHandler.handleError(errResp.getCode());
                    }
                    return;
                }

                CarStatus carStatus = carStatuBean.getData();
                Position position = carStatus.getVehicle_position();
                VehicleValue vehicleValue = carStatus.getVehicle_value();

                // The server reports GPS coordinates; CoordinateConverter shifts them into the
                // coordinate system AMap draws in, so the stored point matches the map.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(position.getLatitude(), position.getLongitude()));
                LatLng latLng = converter.convert();
                vehiclePoint = new LatLonPoint(latLng.latitude, latLng.longitude);

                // The lookup is asynchronous; the camera and marker move only when
                // onRegeocodeSearched receives its answer.
                reverseGeocode(vehiclePoint);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Long.valueOf parses update_time as a number, and SimpleDateFormat treats that
                // number as milliseconds since the epoch in the device's time zone; a non-numeric
                // value throws and lands in the catch.
                updateTime = dateFormat.format(Long.valueOf(carStatus.getUpdate_time()));
                timeText.setText(updateTime);

                // Mask the middle of the account name
                String userNameText;
                userNameText = UserSession.getInstance().getUser_name();
                StringBuilder str = new StringBuilder(userNameText);
                // StringBuilder.replace masks indexes 4 to 7, so "abcdefghijk" becomes
                // "abcd****ijk" and "abcdef" becomes "abcd****". A name shorter than 4 characters
                // is shown as it is.
                if (str.length() >= 4)
                    str.replace(4, 8, "****");
                accountText.setText(str.toString());

                // Speed drives both the moving or stationary label and the numeric text, e.g. 0
                // gives the stationary label and "0" followed by the speed unit.
                int speed = vehicleValue.getSpeed();
                String statusText = getSpeedText(speed);
                vehicleStatusText.setText(statusText);
                speedText.setText(speed + resources.getString(R.string.vehicle_speed_units));

                int direction = vehicleValue.getHeading();
                String directionText = getDirectionName(direction);
                CarSecurityActivity.this.directionText.setText(directionText);

                VehicleState vehicleStatus = carStatus.getVehicle_state();
                VehicleValue vehicleValue1 = carStatus.getVehicle_value();
                // Door, fuel and boot views update only when vehicle_state is present; the fuel
                // values come from vehicle_value, read again here as vehicleValue1.
                if (vehicleStatus != null) {
                    boolean isDoorLocked = vehicleStatus.isLock();
                    CarSecurityActivity.this.doorStatusText.setText(getDoorStatusText(isDoorLocked));
                    fuelLevelText.setText(vehicleValue1.getFuel_level_prc() + "%");

                    boolean isBootOpen = vehicleStatus.isBoot();
                    bootStatusText.setText(CarSecurityActivity.this.getBootStatusText(Boolean.valueOf(isBootOpen)));

                    fuelRangeText.setText(vehicleValue1.getFuel_range() + resources.getString(R.string.fuelrange_units));
                }
            } catch (Exception exp) {
                ToastUtil.showToast(CarSecurityActivity.this, R.string.request_server_error);
                Log.d(logTag, "exp.toString() = " + exp.toString());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The JSON query is assembled by string concatenation, with the timestamp sent as a
            // quoted string.
            url = "https://vehicle.example/app-mp/vp/1.1/getVehicleStatus?data={\"token\":\""
                    + token + "\",\"timestamp\":\"" + timestamp + "\",\"vin\":\"" + vin + "\"}";
            // Only the part before '?' is logged, which keeps the token and vin out of the log.
            Log.d(logTag, "url = " + url.substring(0, url.indexOf('?')));
        }
    }

    /**
     * Reads token, the current time in milliseconds and vin at call time, so each refresh sends a
     * fresh timestamp.
     */
    final void fetchCarStatus() {
        String token = UserSession.getInstance().getToken();
        String timestamp = System.currentTimeMillis() + "";
        String vin = UserSession.getInstance().getVin();
        StatusTask task = new StatusTask(token, timestamp, vin);
        // execute uses the serial AsyncTask executor, so these status requests queue one after
        // another.
        task.execute(new String[0]);
    }

    final void requestVehicleStatus() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("token", UserSession.getInstance().getToken());
            // Here the timestamp goes in as a JSON number, unlike the quoted string StatusTask
            // sends.
            obj.put("timestamp", System.currentTimeMillis());
            obj.put("vin", UserSession.getInstance().getVin());
            String baseUrl = "https://vehicle.example/app-mp/vp/1.1/requestVehicleStatus?data=";
            String url = baseUrl + obj.toString();
            Log.d(logTag, "requestVehicleStatus_url:" + baseUrl);
            HttpPostTask task = new HttpPostTask("httpsGet", new RequestStatusCallback(this));
            // The thread pool executor lets this request run alongside the StatusTask instead of
            // waiting behind it on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void showServicePopup() {
        // postAtTime takes an absolute uptime, and 20 ms is already past, so the runnable runs as
        // soon as the handler's queue reaches it.
        AppContext.getHandler().postAtTime(new ServicePopupRunnable(this), 20);
        servicePopup = new ServicePhonePopup(this, clickListener);
        // The popup gets a transparent background before it is shown at the bottom centre,
        // anchored to the bottom status container's window.
        servicePopup.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        servicePopup.showAtLocation(
                this.findViewById(R.id.rtlyt_bottom_status_container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        servicePopup.getPhoneTextView().setText("4000000000");
        servicePopup.setOnDismissListener(new ServicePopupDismissListener(this));
    }

    /**
     * Built during field initialisation, before onCreate, and handed to each new
     * ServicePhonePopup.
     */
    private View.OnClickListener clickListener = new ServicePopupClickListener(this);

    /**
     * Converts the services package point into the maps package LatLng with the same latitude and
     * longitude.
     */
    private LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Queries within a 50 m radius of the point; the answer arrives through the listener set in
     * initMap.
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50,
                "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Result code 0 with a formatted address is the only path that animates the camera to zoom
        // 16, moves the marker and shows the address; a success without an address only shows a
        // no-result toast.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress();
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(vehiclePoint),
                        16));
                vehicleMarker.setPosition(toLatLng(vehiclePoint));
                lastPositionText.setText(address);
            } else {
                ToastUtil.showToast(CarSecurityActivity.this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.showToast(CarSecurityActivity.this, R.string.request_server_error);
        } else if (rCode == 32) {
            ToastUtil.showToast(CarSecurityActivity.this, R.string.error_key);
        } else {
            ToastUtil.showToast(CarSecurityActivity.this, getString(R.string.error_other) + rCode);
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can change views
     * directly.
     */
    class AlertReceiver extends BroadcastReceiver {
        private final String messageType = "vehicle_svt";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String msgType = intent.getStringExtra("msg_type");
            // Only intents whose msg_type is "vehicle_svt" and that carry an alert text are shown;
            // anything else is ignored.
            if (msgType == null || !msgType.equals(messageType))
                return;

            final String alertMessage = intent.getStringExtra("svt_alert_msg");
            if (alertMessage == null)
                return;
            alarmToastText.setText(alertMessage);
            toastContainer.setVisibility(View.VISIBLE);
        }
    }
}
