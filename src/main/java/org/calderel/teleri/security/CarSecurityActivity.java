/*
 * Shows the car security screen: the last known position on an AMap map with a reverse-geocoded
 * address, speed, energy, door and boot state, up to five security photos, and an alarm banner.
 * onCreate and onDestroy hand their work to static bodies that receive an AspectJ JoinPoint, so
 * DebugLogAspect runs before creation and after destruction. Setup runs in a fixed order: views
 * are found and listeners bound, then initData starts the map, registers the alarm receiver, shows
 * a progress dialog and calls SecurityPresenter.firstReqData. Data is drawn through the CSeVInter
 * methods freshAllView and freshPic on the activity that the presenter is built with. The static
 * flags isActive and enterCarSecurity record whether the screen is in front and whether it is
 * open.
 */
package org.calderel.teleri.security;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.j2c.enhance.SoLoad295726598;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.activity.CarSecImgActivity;
import org.calderel.teleri.bean.CarSecData;
import org.calderel.teleri.bean.CarSecurityBean;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleValue;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;

public class CarSecurityActivity extends SimpleBaseActivity
        implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, CSeVInter,
        AMap.InfoWindowAdapter {
    /**
     * Static join-point descriptions that ajc$preClinit fills in. Factory.makeJP reads them to
     * build the JoinPoint passed along in onCreate and onDestroy.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    //以上海作为车辆默认位置
    public final double DLONGITUDE = 31.238068;
    /**
     * setUpMap uses this with DLONGITUDE as the map point until a status with a location arrives.
     */
    public final double DLATITUDE = 121.501654;
    /**
     * Set true in onResume and false in onDestroy and in the static block. Because it is static,
     * it describes the screen rather than one instance.
     */
    public static boolean enterCarSecurity = false;
    //左边五张大图
    public ImageView[] imv = new ImageView[5];
    /**
     * VIN of the current account, read in initData. It scopes the key of the cached alarm text.
     */
    public String vin = "";
    public Resources mResources;
    //地图
    public AMap aMap;
    public MapView mapView;
    public UiSettings mUiSettings;

    public String addressName;
    public GeocodeSearch geocoderSearch;
    public MarkerOptions markerOption;
    public LatLonPoint latLonPoint;
    public Marker mMarker;
    public View infoWindowView;

    /**
     * Created in onCreate before initData, which calls it for the first data request.
     */
    public SecurityPresenter presenter;
    //控件
    public ImageView mImvToastClose;
    public RelativeLayout mToastContainer;
    public TextView mTimeLabel;
    public TextView mTvTime;
    public TextView mTvAddress;
    public TextView mTvSpeed;
    public TextView mTvFuelrange;
    public TextView mTvFuelLevelPer;
    public TextView mTvEnergyTips;
    public TextView mTvDirection;

    public ImageButton ImbLocateButton;

    public TextView mTvBootStatus;
    public TextView mTvDoorStatus;
    public TextView mTvVehicleStatus;
    public TextView mTvAlarmToast;
    public String mUpdateTime;

    //电话
    public LinearLayout mLyntCallServiceCenter;
    //泡泡  查看
    public View viewPic;
    public TextView pictureTime;
    public TextView refreshBtn;
    public LinearLayout mLlPicTelBottom;

    /**
     * The visible display frame, measured at the start of onCreate before the layout is set.
     */
    public Rect outRect;

    /**
     * Registered in initReceiver, which initData calls, and unregistered in onDestroy.
     */
    public SVTAlertBroadcastReceiver mSvtReceiver;
    public Dialog mZXQPrgdialog;

    static {
        // Runs SoLoad295726598.loadJ2CSo for this class, then builds the join-point statics before
        // any instance can reach onCreate.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity.class);
        ajc$preClinit();
        enterCarSecurity = false;
    }

    // AspectJ 连接点静态信息
    public static void ajc$preClinit() {
        // Both static parts must exist before onCreate or onDestroy run, because Factory.makeJP
        // reads them there.
        Factory factory = new Factory("CarSecurityActivity.java", CarSecurityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.security.CarSecurityActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 153);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.security.CarSecurityActivity", "", "", "",
                        "void"), 311);
    }

    /**
     * Static pass-throughs that take the activity as a parameter. This one records the hotline
     * click, and the following ones return the service-center row, the alarm text view and the
     * alarm container.
     */
    public static void access$000(CarSecurityActivity activity) {
        activity.saveCsHotline();
    }

    public static LinearLayout access$100(CarSecurityActivity activity) {
        return activity.mLyntCallServiceCenter;
    }

    public static TextView access$200(CarSecurityActivity activity) {
        return activity.mTvAlarmToast;
    }

    /** 界面在前台时为 true；旧版的安防广播接收者据此决定是否把告警存起来 */
    public static boolean isActive;

    public static RelativeLayout access$300(CarSecurityActivity activity) {
        return activity.mToastContainer;
    }

    // 织入后的 onCreate 主体
    public static final void onCreate_aroundBody0(CarSecurityActivity activity, Bundle savedInstanceState,
                                                  JoinPoint joinPoint) {
        // The aspect's before hook sees the JoinPoint first. The superclass onCreate then runs
        // through super$onCreate, because a static method cannot call super.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        activity.outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(activity.outRect);
        activity.setContentView(R.layout.activity_car_security);
        //init data
        activity.presenter = new SecurityPresenter(activity);
        activity.mZXQPrgdialog = ZXQProgressDialog.getInstance().createDialog(activity, false);

        activity.mResources = activity.getResources();

        // initView must come first: hidePic needs viewPic, initEvents needs the found views, and
        // initData needs mapView and the alarm views.
        activity.initView();
        activity.hidePic();
        activity.initEvents();
        activity.initData(savedInstanceState);
    }

    // 织入后的 onDestroy 主体
    public static final void onDestroy_aroundBody2(CarSecurityActivity activity, JoinPoint joinPoint) {
        try {
            // These release steps run inside try, so the aspect's after hook in finally still
            // fires if one of them throws.
            activity.super$onDestroy();
            activity.presenter.releaseMemory();
            if (activity.mZXQPrgdialog != null) {
                activity.mZXQPrgdialog.dismiss();
                activity.mZXQPrgdialog = null;
            }
            if (activity.mapView != null) {
                activity.mapView.onDestroy();
                activity.mapView = null;
            }
            // Pairs with the registration in initReceiver, and enterCarSecurity is cleared only
            // after it.
            activity.unregisterReceiver(activity.mSvtReceiver);
            enterCarSecurity = false;
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the JoinPoint from ajc$tjp_0 with this activity and the bundle, then hands
        // everything to the static body.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    public final void init(Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before getMap. The aMap null check keeps
        // setUpMap to a single run.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 初始化地图
     */
    public final void setUpMap() {
        mUiSettings = aMap.getUiSettings();
        aMap.setOnMapLoadedListener(this);
        aMap.setInfoWindowAdapter(this);
        // Reverse-geocode results come back to this activity through onRegeocodeSearched.
        // latLonPoint starts at the default position until freshAllView supplies the car's own.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 位置未知时以上海为车辆默认位置
        latLonPoint = new LatLonPoint(DLONGITUDE, DLATITUDE);
    }

    //加地图绘制
    public final void addMarkersToMap() {
        // Removing the old marker keeps only one on the map. The camera moves to the point at zoom
        // level 15, and the title may still be null before the first address arrives.
        if (mMarker != null) mMarker.remove();
        markerOption = new MarkerOptions().position(convertToLatLng(latLonPoint)).title(addressName);
        mMarker = aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(latLonPoint), 15));
    }

    /**
     * 坐标转经纬度
     */
    public final LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // LatLonPoint and LatLng both carry latitude and longitude; only the type differs.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 根据定位的坐标  获取对应的地址信息
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // An asynchronous query with radius 200 in AMap coordinates; the answer arrives in
        // onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
    }

    public final void initReceiver() {
        mSvtReceiver = new SVTAlertBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The filter matches the
        // receiver's vehicle_svt action.
        registerReceiver(mSvtReceiver, new IntentFilter(mSvtReceiver.VEHICLE_SVT), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onHidePic() {
        hidePic();
    }

    /**
     * Declared as an inner class so it can reach the activity's alarm views and presenter
     * directly.
     */
    class SVTAlertBroadcastReceiver extends BroadcastReceiver {

        public final String VEHICLE_SVT = "vehicle_svt";

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SVTAlertBroadcastReceiver.class);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 新的防盗报警：重新取车况和照片
            if (VEHICLE_SVT.equals(intent.getAction())) {
                // Puts the broadcast's content text in the alarm banner and makes it visible, then
                // asks the presenter for fresh status and photos.
                mTvAlarmToast.setText(intent.getStringExtra("content"));
                mToastContainer.setVisibility(View.VISIBLE);
                presenter.firstReqData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isActive is set here and cleared in onPause. The map view receives the lifecycle calls
        // that AMap's MapView needs.
        isActive = true;
        mapView.onResume();
        enterCarSecurity = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        onDestroy_aroundBody2(this, Factory.makeJP(ajc$tjp_1, this, this));
    }

    public final void initTitleBar() {
        setTitle(R.string.security_label);
        setPageName("car_security");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Any other view is compared by identity with the five photo
        // views, so tapping the third one opens index 2.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.imv_toast_close) {
            mToastContainer.setVisibility(View.GONE);
        } else if (id == R.id.imb_locate_button) {
            addMarkersToMap();
        } else if (id == R.id.lnlyt_call_service_center) {
            saveCsHotline();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        } else if (id == R.id.tv_pic_refresh) {
            saveCsRefresh();
            // Records the click, then asks the presenter to fetch the photos on demand.
            presenter.getSecPicManual();
        } else {
            for (int i = 0; i < imv.length; i++) {
                if (v == imv[i]) startCarSecImgActivity(i);
            }
        }
    }

    public final void initView() {
        initTitleBar();
        mapView = findViewById(R.id.map);
        mToastContainer = findViewById(R.id.rtlyt_toast_container);
        mImvToastClose = findViewById(R.id.imv_toast_close);
        mTvAlarmToast = findViewById(R.id.tv_alarm_toast);
        mTimeLabel = findViewById(R.id.last_position_label);
        mTvTime = findViewById(R.id.time_label);
        mTvAddress = findViewById(R.id.tv_address);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvFuelrange = findViewById(R.id.tv_fuelrange);
        mTvFuelLevelPer = findViewById(R.id.tv_fuellevelper);
        mTvDirection = findViewById(R.id.tv_direction);
        mTvBootStatus = findViewById(R.id.tv_boot_status);
        mTvDoorStatus = findViewById(R.id.tv_door_status);
        mTvVehicleStatus = findViewById(R.id.tv_vehicle_status);
        ImbLocateButton = findViewById(R.id.imb_locate_button);
        mLyntCallServiceCenter = findViewById(R.id.lnlyt_call_service_center);
        viewPic = findViewById(R.id.ll_pic);
        pictureTime = findViewById(R.id.tv_picture_time);
        refreshBtn = findViewById(R.id.tv_pic_refresh);
        mLlPicTelBottom = findViewById(R.id.ll_pic_tel_bottom);
        // This order fixes the photo index: imv[i] is imv_pic_i, which freshPic fills from the
        // i-th photo and startCarSecImgActivity passes on.
        int[] ids = {R.id.imv_pic_0, R.id.imv_pic_1, R.id.imv_pic_2, R.id.imv_pic_3, R.id.imv_pic_4};
        for (int i = 0; i < ids.length; i++) imv[i] = findViewById(ids[i]);
    }

    public final void initEvents() {
        // Null views are skipped, so a layout that lacks one of these controls does not fail here.
        for (View v : new View[]{mImvToastClose, ImbLocateButton, mLyntCallServiceCenter, refreshBtn, findViewById(R.id.back)}) {
            if (v != null) v.setOnClickListener(this);
        }
        for (ImageView v : imv) v.setOnClickListener(this);
    }

    public final void saveCsHotline() {
        ctrlClicked("cs_hotline");
    }

    public final void saveCsRefresh() {
        ctrlClicked("cs_refresh");
    }

    public final void saveCs() {
        ctrlClicked("cs");
    }

    public final void initData(Bundle savedInstanceState) {
        vin = Framework.getAccountInject().getVin();
        // 不在本页时收到的报警提醒（CarSecureMsgHandler 按车缓存），显示一次后清掉
        String alert = SPUtils.getString("CarSecurity", "svtAlertMsg" + vin, "");
        // For example, with vin ABC the key read is svtAlertMsgABC. A non-empty text opens the
        // banner, and an empty one hides it.
        mTvAlarmToast.setText(alert);
        mToastContainer.setVisibility(alert.isEmpty() ? View.GONE : View.VISIBLE);
        // Cleared right after reading, so the same alert is not shown again on the next visit.
        SPUtils.putString("CarSecurity", "svtAlertMsg" + vin, "");
        // The map, receiver, progress dialog and first request come last, after the banner state
        // is set.
        init(savedInstanceState);
        initReceiver();
        showZXQPrgDialog();
        presenter.firstReqData();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with an address updates the text and the marker title. Any other
        // result leaves the previous address in place.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            addressName = result.getRegeocodeAddress().getFormatAddress();
            mTvAddress.setText(addressName);
            if (mMarker != null) mMarker.setTitle(addressName);
        }
    }

    @Override
    public void onMapLoaded() {
        // The first marker is placed only after the map reports that it has loaded.
        addMarkersToMap();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds a fresh TextView showing the current address on each call. Because this returns a
        // view, that view becomes the whole info window.
        TextView view = new TextView(this);
        view.setText(addressName);
        infoWindowView = view;
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void freshPic(final CarSecurityBean.CarSecurityData securityData) {
        showPic();
        // shooting_time is read as milliseconds and shown as yyyy-MM-dd HH:mm in the China locale.
        pictureTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(securityData.shooting_time)));
        for (int i = 0; i < imv.length; i++) {
            // Slot i shows only when the list has an i-th photo. With three photos, slots 0–2 show
            // and slots 3–4 hide; photos past the fifth are not shown.
            boolean has = securityData.vehicle_photos != null && i < securityData.vehicle_photos.size();
            imv[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) refreshImg(securityData.vehicle_photos.get(i).url, imv[i], R.drawable.ic_launcher);
        }
    }

    @Override
    public void disPicReIcon() {
        // The manual photo refresh button stays disabled until enablePicReIcon turns it back on.
        refreshBtn.setEnabled(false);
    }

    @Override
    public void enablePicReIcon() {
        refreshBtn.setEnabled(true);
    }

    //刷新所有数据
    @Override
    public void freshAllView(CarStatus carStatus) {
        // The progress dialog is closed first, so even a null status ends the loading state.
        closeZXQPrgDialog();
        if (carStatus == null) return;
        setUpdateTime(carStatus.updateTime);
        if (carStatus.vehicleValue != null) {
            setEnergy(carStatus.vehicleValue);
            // Adds the unit to the speed text, and any speed above 0 counts as moving.
            mTvSpeed.setText(carStatus.vehicleValue.speed + mResources.getString(R.string.vehicle_speed_units));
            mTvVehicleStatus.setText(getVehicleStatus(carStatus.vehicleValue.speed));
        }
        if (carStatus.vehicleState != null) {
            mTvDoorStatus.setText(getDoorStatus(carStatus.vehicleState.lock));
            mTvBootStatus.setText(getBootStatus(carStatus.vehicleState.boot));
        }
        // The marker and address move only when presenter.isLocation accepts the status. Otherwise
        // the previous or default position stays.
        if (presenter.isLocation(carStatus)) {
            latLonPoint = new LatLonPoint(carStatus.vehiclePosition.latitude, carStatus.vehiclePosition.longitude);
            addMarkersToMap();
            getAddress(latLonPoint);
        }
    }

    //设置状态更新时间
    public final void setUpdateTime(long timestamp) {
        // timestamp is in milliseconds since the epoch, and the formatted text is also kept in
        // mUpdateTime.
        mUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
        mTvTime.setText(mUpdateTime);
    }

    //设置电量
    public final void setEnergy(VehicleValue vehicleValue) {
        // fuelLevelPrc is shown with a percent sign, and fuelRange with the range unit.
        mTvFuelLevelPer.setText(vehicleValue.fuelLevelPrc + "%");
        mTvFuelrange.setText(vehicleValue.fuelRange + mResources.getString(R.string.fuelrange_units));
    }

    public final void hideGaodeButton() {
        // Needs setUpMap to have run, because mUiSettings is set there.
        mUiSettings.setZoomControlsEnabled(false);
    }

    //根据布尔量来返回车辆启动状态为字符串
    public final String getBootStatus(Boolean bootStatus) {
        // null gives the unknown text, true gives open, and false gives closed.
        if (bootStatus == null) return mResources.getString(R.string.unknow_error);
        return mResources.getString(bootStatus ? R.string.boot_open : R.string.boot_closed);
    }

    //根据状态值来返回车辆门锁状态为字符串
    public final String getDoorStatus(Boolean doorStatus) {
        // null gives the unknown text, true gives locked, and false gives open.
        if (doorStatus == null) return mResources.getString(R.string.unknow_error);
        return mResources.getString(doorStatus ? R.string.door_locked : R.string.door_open);
    }

    //根据状态值来返回车辆当前状态为字符串
    public final String getVehicleStatus(int status) {
        return mResources.getString(status > 0 ? R.string.vehicle_moving : R.string.vehicle_static);
    }

    public final String getCarDirection(int dire) {
        // 航向角（度）：0/360 为北，90 的整数倍为正方向，其间为斜方向
        int[] names = {R.string.north, R.string.north_east, R.string.east, R.string.south_east, R.string.south,
                R.string.south_west, R.string.west, R.string.north_west};
        // For example, 0 and 360 give north, 90 gives east, 45 north-east, 135 south-east and 300
        // north-west. Values outside 0–360 come back as the plain number.
        if (dire < 0 || dire > 360) return dire + "";
        // On a multiple of 90, the even slots hold the four main directions, and %4 folds 360 back
        // to north.
        if (dire % 90 == 0) return mResources.getString(names[(dire / 90 % 4) * 2]);
        // Between multiples of 90, the quadrant picks the odd diagonal slot: 200 gives 2*2+1,
        // which is south-west.
        return mResources.getString(names[dire / 90 * 2 + 1]);
    }

    public final void refreshImg(String url, ImageView imag, int deftime) {
        // deftime is shown both while the image loads and when loading fails, and Glide ties the
        // load to this activity.
        Glide.with(this).load(url).placeholder(deftime).error(deftime).into(imag);
    }

    public void showZXQPrgDialog() {
        // Skipped while the activity is finishing, so no dialog is shown on a window that is
        // closing.
        if (mZXQPrgdialog != null && !isFinishing()) mZXQPrgdialog.show();
    }

    private void closeZXQPrgDialog() {
        if (mZXQPrgdialog != null) mZXQPrgdialog.dismiss();
    }

    public void showPic() {
        viewPic.setVisibility(View.VISIBLE);
    }

    public void hidePic() {
        viewPic.setVisibility(View.GONE);
    }

    public final void startCarSecImgActivity(int index) {
        // 大图页：各机位的照片和点中的序号
        CarSecData data = new CarSecData();
        // Copies the presenter's map into a new HashMap, so the extra carries its own copy.
        // img_index tells the next screen which photo was tapped.
        data.setPhotoMap(new HashMap<>(presenter.getPhoMap()));
        startActivity(new Intent(this, CarSecImgActivity.class).putExtra("carsec_img_map", data).putExtra("img_index", index));
    }

    /**
     * The static onCreate and onDestroy bodies cannot use super, so they call these two methods
     * instead.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

}
