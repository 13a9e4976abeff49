package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ScheduleManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.LocationBgMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.LocationCircleMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.LocationMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.utils.SensorEventHelper;

/**
 * Holds the map reference taken from the owning presenter.
 */
public class AmapLocateMarkerPresenter {
    public static String TAG = AmapLocateMarkerPresenter.class.getSimpleName();
    public Interpolator interpolator;
    public SensorEventHelper mSensorHelper;
    public Marker mBgMarkerLocation;
    /**
     * Non-null exactly when addMarker has run. hasLocated uses it as the located flag, and
     * addMarker uses it to stay idempotent.
     */
    public Marker mLocMarker;
    /**
     * A second marker built from the same options as mLocMarker. It is raised to the top, and the
     * inner pulse animates it.
     */
    public Marker mMarkerLocation;
    /**
     * Created hidden. startLoadingAnimator makes it visible, and the outer pulse animates it.
     */
    public Marker mCircleMarkerLocation;


    public Context context;
    public AmapPresenter mMapPresenter;
    public AMap mAMap;

    public AmapLocateMarkerPresenter(AmapPresenter presenter) {
        mMapPresenter = presenter;
        context = mMapPresenter.getActivityContext();
        mAMap = mMapPresenter.getAMap();
    }

    /**
     * Precondition: addMarker has already run, because all four markers are dereferenced without
     * null checks. AmapLocationTask only calls this after hasLocated returns true.
     */
    public void setLockMarkPosition(LatLng latLng) {
        mLocMarker.setPosition(latLng);
        mMarkerLocation.setPosition(latLng);
        mBgMarkerLocation.setPosition(latLng);
        mCircleMarkerLocation.setPosition(latLng);
    }

    /**
     * A second call is ignored once mLocMarker exists, so repeated fixes never stack extra
     * markers.
     */
    public void addMarker(LatLng latLng) {
        if (mLocMarker != null) {
            return;
        }
        setBluePointBgMarker(latLng);
        setBluePointMarker(latLng);
        setExCircleMarker(latLng);
        // Posts to the main looper, so the animation runs on the UI thread whatever thread called
        // this. The 1500 ms delay lets the markers appear before the circle animates.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadingAnimator();
            }
        },1500);
    }

    public boolean hasLocated() {
        return mLocMarker != null;
    }

    private void setArrowMarkerSendsor() {
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(context);
            mSensorHelper.registerSensorListener();

            mSensorHelper.setCurrentMarker(mLocMarker);
        }
    }

    private void setBluePointBgMarker(LatLng point) {

        // fromView renders the custom view into a bitmap icon. An anchor of (0.5, 0.5) centres the
        // icon on the point rather than on its bottom edge.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(new LocationBgMarkerView(context));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmap);
        options.position(point);
        options.anchor(0.5f, 0.5f);
        mBgMarkerLocation = mAMap.addMarker(options);
        mBgMarkerLocation.setClickable(false);
    }

    private void setBluePointMarker(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(new LocationMarkerView(context));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmap);
        options.position(point);
        options.anchor(0.5f, 0.5f);
        mLocMarker = mAMap.addMarker(options);

        // Reuses the same options, so this marker has the same icon and position as mLocMarker.
        // setToTop then draws it above the others.
        mMarkerLocation = mAMap.addMarker(options);

        mMarkerLocation.setClickable(false);
        mMarkerLocation.setToTop();
    }

    private void setExCircleMarker(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(new LocationCircleMarkerView(context));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmap);
        options.position(point);
        options.anchor(0.5f,0.5f);
        mCircleMarkerLocation =  mAMap.addMarker(options);
        mCircleMarkerLocation.setClickable(false);
        // Stays hidden until startLoadingAnimator, so the circle first appears mid-animation
        // rather than static.
        mCircleMarkerLocation.setVisible(false);
    }

    /**
     * Runs one pulse cycle on mMarkerLocation: it grows from 0.8 to 1.0 over 1500 ms, and the end
     * listener then shrinks it back from 1.0 to 0.8 over 1500 ms.
     */
    private void internalCircleAnimitor() {
        // 设置缩放动画
        ScaleAnimation circleAnimator = new ScaleAnimation(0.8f,1.0f,0.8f,1.0f);
        circleAnimator.setDuration(1500); // 设置动画时间 1.5s
        mMarkerLocation.setAnimation(circleAnimator);
        mMarkerLocation.startAnimation();

        mMarkerLocation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() { //动画结束
                ScaleAnimation circleAnimator = new ScaleAnimation(1f,0.8f,1f,0.8f);
                circleAnimator.setDuration(1500); // 设置动画时间 1.5s
                // The listener is cleared before the shrink starts, so the end of the shrink does
                // not start another shrink. Each new cycle comes only from the schedule.
                mMarkerLocation.setAnimationListener(null);
                mMarkerLocation.setAnimation(circleAnimator);
                mMarkerLocation.startAnimation();
            }
            @Override
            public void onAnimationStart() {}
        });
    }

    /**
     * Runs the same two-phase 0.8 to 1.0 to 0.8 cycle as internalCircleAnimitor, but on the outer
     * circle marker.
     */
    private void externalCircleAnimator() {
        // 设置缩放动画
        ScaleAnimation circleAnimator = new ScaleAnimation(0.8f,1.0f,0.8f,1.0f);
        circleAnimator.setDuration(1500); // 设置动画时间 1.5s
        mCircleMarkerLocation.setAnimation(circleAnimator);
        mCircleMarkerLocation.startAnimation();
        mCircleMarkerLocation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() { //动画结束
                ScaleAnimation circleAnimator = new ScaleAnimation(1f,0.8f,1f,0.8f);
                circleAnimator.setDuration(1500); // 设置动画时间 1.5s
                mCircleMarkerLocation.setAnimationListener(null);
                mCircleMarkerLocation.setAnimation(circleAnimator);
                mCircleMarkerLocation.startAnimation();
            }
            @Override
            public void onAnimationStart() {

            }
        });
    }

    /**
     * The key "locationExCircle" identifies this task to ScheduleManager. Initial delay 0, period
     * 3000. The period equals the two 1500 phases, so each pulse ends just as the next begins.
     */
    private void startCircleAnimitor() {
        ScheduleManager.scheduleWithFixedDelay("locationExCircle", new Runnable() {
            @Override
            public void run() {
                internalCircleAnimitor();
                externalCircleAnimator();
            }
        },0,3000);
    }

    public long start;
    /**
     * Loading effect: the circle shrinks from 5 times size to 0.8 over 1200 ms. It ends at the
     * size where the pulse cycle starts, so the hand-off has no jump.
     */
    private void startLoadingAnimator() {
        ScaleAnimation circleAnimator = new ScaleAnimation(5.0f,0.8f,5.0f,0.8f);
        circleAnimator.setDuration(1200); // 设置动画时间 1.2s
        mCircleMarkerLocation.setAnimation(circleAnimator);
        mCircleMarkerLocation.startAnimation();
        // Made visible only after the animation is set, so the circle first shows at its large
        // starting scale.
        mCircleMarkerLocation.setVisible(true);
        mCircleMarkerLocation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() { //动画结束
                // Fires once, when the loading animation ends, and starts the repeating pulse for
                // both markers.
                startCircleAnimitor();
            }
            @Override
            public void onAnimationStart() {
            }
        });
    }

}
