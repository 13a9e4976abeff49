package org.calderel.teleri.security;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.CarSecurityBean;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleValue;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;

public class CarSecurityActivity extends SimpleBaseActivity
        implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, CSeVInter,
        AMap.InfoWindowAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    //以上海作为车辆默认位置
    public final double DLONGITUDE = 31.238068;
    public final double DLATITUDE = 121.501654;
    /**
     * Static, so it outlives any single activity instance. It is reset to false when the class
     * initializes and again in onDestroy.
     */
    public static boolean enterCarSecurity = false;
    //左边五张大图
    public ImageView[] imv = new ImageView[5];
    /**
     * Starts as an empty string, not null.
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

    public Rect outRect;

    public SVTAlertBroadcastReceiver mSvtReceiver;
    public Dialog mZXQPrgdialog;

    static {
        // The library is bound before ajc$preClinit runs, so the join-point statics are set before
        // any onCreate or onDestroy advice can read them.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity.class);
        ajc$preClinit();
        enterCarSecurity = false;
    }

    // AspectJ 连接点静态信息
    public static void ajc$preClinit() {
        // Each StaticPart describes one advised method. The "4" is the modifier flag value for
        // protected in java.lang.reflect.Modifier.
        Factory factory = new Factory("CarSecurityActivity.java", CarSecurityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.security.CarSecurityActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 153);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.security.CarSecurityActivity", "", "", "",
                        "void"), 311);
    }

    /**
     * Static accessors that let the listener classes reach a private method and fields of this
     * activity.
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

    public static RelativeLayout access$300(CarSecurityActivity activity) {
        return activity.mToastContainer;
    }

    // 织入后的 onCreate 主体
    public static final void onCreate_aroundBody0(CarSecurityActivity activity, Bundle savedInstanceState,
                                                  JoinPoint joinPoint) {
        // The before-advice runs ahead of the framework onCreate.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        // The visible display frame is captured before the layout is inflated.
        activity.outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(activity.outRect);
        activity.setContentView(R.layout.activity_car_security);
        //init data
        activity.presenter = new SecurityPresenter(activity);
        activity.mZXQPrgdialog = ZXQProgressDialog.getInstance().createDialog(activity, false);

        activity.mResources = activity.getResources();

        // hidePic, initEvents and initData run after initView, in that order.
        activity.initView();
        activity.hidePic();
        activity.initEvents();
        activity.initData(savedInstanceState);
    }

    // 织入后的 onDestroy 主体
    public static final void onDestroy_aroundBody2(CarSecurityActivity activity, JoinPoint joinPoint) {
        // The finally block makes sure the after-advice runs even if any cleanup step below
        // throws.
        try {
            // The framework onDestroy runs first, before this activity's own cleanup.
            activity.super$onDestroy();
            activity.presenter.releaseMemory();
            // Setting the field to null after dismissing drops the dialog reference.
            if (activity.mZXQPrgdialog != null) {
                activity.mZXQPrgdialog.dismiss();
                activity.mZXQPrgdialog = null;
            }
            // The map view is destroyed once and then dropped, so the null check skips it if it
            // was already cleared or never created.
            if (activity.mapView != null) {
                activity.mapView.onDestroy();
                activity.mapView = null;
            }
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. In that case the flag below is not reset, although the after-advice in
            // finally still runs.
            activity.unregisterReceiver(activity.mSvtReceiver);
            enterCarSecurity = false;
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public native void onCreate(Bundle savedInstanceState);

    public final native void init(Bundle savedInstanceState);

    /**
     * 初始化地图
     */
    public final native void setUpMap();

    //加地图绘制
    public final native void addMarkersToMap();

    /**
     * 坐标转经纬度
     */
    public final native LatLng convertToLatLng(LatLonPoint latLonPoint);

    /**
     * 根据定位的坐标  获取对应的地址信息
     */
    public native void getAddress(final LatLonPoint latLonPoint);

    public final native void initReceiver();

    @Override
    public native void onHidePic();

    /**
     * Inner receiver. VEHICLE_SVT is its constant string.
     */
    class SVTAlertBroadcastReceiver extends BroadcastReceiver {

        public final String VEHICLE_SVT = "vehicle_svt";

        static {
            // The receiver binds its native onReceive separately from the activity.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SVTAlertBroadcastReceiver.class);
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onSaveInstanceState(Bundle outState);

    @Override
    public native void onDestroy();

    public final native void initTitleBar();

    @Override
    public native void onClick(View v);

    public final native void initView();

    public final native void initEvents();

    public final native void saveCsHotline();

    public final native void saveCsRefresh();

    public final native void saveCs();

    public final native void initData(Bundle savedInstanceState);

    @Override
    public native void onGeocodeSearched(GeocodeResult result, int rCode);

    @Override
    public native void onRegeocodeSearched(RegeocodeResult result, int rCode);

    @Override
    public native void onMapLoaded();

    @Override
    public native View getInfoWindow(Marker marker);

    @Override
    public native View getInfoContents(Marker marker);

    @Override
    public native void freshPic(final CarSecurityBean.CarSecurityData securityData);

    @Override
    public native void disPicReIcon();

    @Override
    public native void enablePicReIcon();

    //刷新所有数据
    @Override
    public native void freshAllView(CarStatus carStatus);

    //设置状态更新时间
    public final native void setUpdateTime(long timestamp);

    //设置电量
    public final native void setEnergy(VehicleValue vehicleValue);

    public final native void hideGaodeButton();

    //根据布尔量来返回车辆启动状态为字符串
    public final native String getBootStatus(Boolean bootStatus);

    //根据状态值来返回车辆门锁状态为字符串
    public final native String getDoorStatus(Boolean doorStatus);

    //根据状态值来返回车辆当前状态为字符串
    public final native String getVehicleStatus(int status);

    public final native String getCarDirection(int dire);

    public final native void refreshImg(String url, ImageView imag, int deftime);

    public native void showZXQPrgDialog();

    public native void showPic();

    public native void hidePic();

    public final native void startCarSecImgActivity(int index);

    /**
     * A static aroundBody method cannot use super, so these helpers give it access to the
     * superclass onCreate and onDestroy.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

}
