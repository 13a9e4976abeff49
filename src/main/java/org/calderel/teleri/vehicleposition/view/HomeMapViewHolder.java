/*
 * Drives the home map's markers, info windows and their buttons for an activity. addMarkerToMap
 * puts a marker on the AMap for each point with usable coordinates and stores it on its
 * LatLonPointBean. showMarkerView maps a tapped marker back to that bean and opens its window,
 * which getInfoWindow builds with nav and share buttons. The ids and tags set there decide which
 * onClick branch runs. Navigation starts from mStart, which showMarkerInfoWindow sets, and share
 * subscriptions go into the caller's CompositeDisposable; the class also shows the privacy and GPS
 * dialogs, moves the camera and redraws route overlays.
 */
package org.calderel.teleri.vehicleposition.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.amap.VehicleDrivingRouteOverlay;
import org.calderel.teleri.amap.VehicleWalkRouteOverlay;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.VehiclePositionUtils;

public class HomeMapViewHolder<T extends SimpleBaseActivity> implements MapViewHolder<T>, View.OnClickListener {
    /**
     * Built on the first showPrivacyDialog call and reused after that, so repeated calls work on
     * one dialog.
     */
    public NormalDialog mPrivacyDialog;
    /**
     * Start point for navigation in onClick; showMarkerInfoWindow sets it to the first
     * owner-tagged point, or to null when the list has none.
     */
    public LatLonPointBean mStart;
    /**
     * Set true when a share button is tapped, then replaced by each boolean the share dialog's
     * stream emits; read through isClickable.
     */
    public boolean isClick = false;
    /**
     * Used to inflate windows and show dialogs; the navigation branches of onClick cast it to
     * FragmentActivity, so those need one.
     */
    public Activity mActivity;
    /**
     * Owned by the caller; each share subscription is added here so that disposing the container
     * ends it.
     */
    public CompositeDisposable mCompositeDisposable;

    // Loads the native implementations of this class's native methods
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeMapViewHolder.class);
    }

    public HomeMapViewHolder(Activity activity, CompositeDisposable compositeDisposable) {
        this.mActivity = activity;
        this.mCompositeDisposable = compositeDisposable;
    }

    public void showMapView(List<LatLonPointBean> markerList, T t) {
        // The overview shows every point with no info window open.
        for (LatLonPointBean bean : markerList) {
            // A point that addMarkerToMap skipped gets no marker from it, so the null check is
            // needed before hiding.
            if (bean.getMarker() != null) {
                bean.getMarker().hideInfoWindow();
            }
        }
    }

    /**
     * Matches by reference, so it hits only the Marker object that addMarkerToMap stored on a
     * bean; it opens that point's window and returns the bean, or returns null when no listed
     * point owns the marker.
     */
    public LatLonPointBean showMarkerView(Marker marker, List<LatLonPointBean> markerList, T t) {
        for (LatLonPointBean bean : markerList) {
            if (bean.getMarker() == marker) {
                showMarkerInfoWindow(bean, markerList);
                return bean;
            }
        }
        return null;
    }

    public void showMarkerInfoWindow(LatLonPointBean markerPoint, List<LatLonPointBean> markerList) {
        // With no marker there is no window to open, and mStart is left as it was.
        if (markerPoint == null || markerPoint.getMarker() == null) {
            return;
        }
        // Closing every other listed window first leaves at most one of these points with an open
        // window.
        for (LatLonPointBean bean : markerList) {
            if (bean != markerPoint && bean.getMarker() != null) {
                bean.getMarker().hideInfoWindow();
            }
        }
        // Navigation from this window starts at the owner's point when there is one.
        List<LatLonPointBean> owners = VehiclePositionUtils.getInstance().getMarkerListByTag("ImageView@home_icon_avatar", markerList);
        // mStart is replaced on every call, so a list without an owner-tagged point resets an
        // earlier start to null.
        mStart = owners.isEmpty() ? null : owners.get(0);
        markerPoint.getMarker().showInfoWindow();
    }

    public View getInfoWindow(Marker marker, LatLonPointBean markerPoint) {
        // A fresh view is inflated on every call; markerPoint and its point must be non-null,
        // because the title, address and LatLng are all read from them.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.vehicle_position_info_window, null);
        // The tag picks the title and also the onClick branch: the vehicle keeps text_nav, the
        // owner's share becomes tv_share, a friend's nav becomes tv_nav, and vehicle and friend
        // points both keep text_share.
        boolean isVehicle = "ImageView@home_icon_vehicle".equals(markerPoint.getTag());
        boolean isOwner = "ImageView@home_icon_avatar".equals(markerPoint.getTag());
        ((TextView) view.findViewById(R.id.info_title)).setText(isVehicle ? "我的车辆" : isOwner ? "我的位置" : markerPoint.getmFriName());
        // A null or empty address shows the cannot-get string, and that same text is what the
        // share branch later receives.
        String address = TextUtils.isEmpty(markerPoint.getmAddress()) ? UIUtils.getString(R.string.common_text_cannot_get) : markerPoint.getmAddress();
        ((TextView) view.findViewById(R.id.info_address)).setText(address);
        View nav = view.findViewById(R.id.text_nav);
        View share = view.findViewById(R.id.text_share);
        LatLng latLng = new LatLng(markerPoint.getmPoint().getLatitude(), markerPoint.getmPoint().getLongitude());
        if (isOwner) {
            // The owner's own point: share only, the tv_* ids carry the owner's record keys.
            nav.setVisibility(View.GONE);
            share.setId(R.id.tv_share);
        } else if (!isVehicle) {
            // A friend's point: navigation takes the friend route and record keys.
            nav.setId(R.id.tv_nav);
        }
        // nav carries the whole bean as the navigation end; share carries the LatLng plus the
        // address under its own key. onClick casts these tags back, so their types must match.
        nav.setTag(markerPoint);
        share.setTag(latLng);
        share.setTag(R.id.share_address, address);
        nav.setOnClickListener(this);
        share.setOnClickListener(this);
        return view;
    }

    public void showPrivacyDialog() {
        // Only the dialog object is cached; its content, title, colour and listener are applied
        // again on every call.
        if (mPrivacyDialog == null) {
            mPrivacyDialog = new NormalDialog(mActivity, NormalDialog.SINGLE,
                    new String[]{"\u6211\u77e5\u9053\u4e86"}, null);
        }
        String content = mActivity.getString(R.string.privacy_dialog_content);
        mPrivacyDialog.setDialogContent(content);
        mPrivacyDialog.setUseStyle(false);
        mPrivacyDialog.setDialogTitle(mActivity.getString(R.string.privacy_dialog_title));
        mPrivacyDialog.setTitleVisibility(View.VISIBLE);
        mPrivacyDialog.setButtonTextColor("#8F8E94", null, null);
        mPrivacyDialog.setClickButtonListener(new SingleButtonClick(mPrivacyDialog) {
            // Loads the native implementation of onSingleClick
            {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public void onSingleClick() {
                mPrivacyDialog.dismiss();
            }
        });
        // A call while the dialog is already up only refreshes its settings and does not show it a
        // second time.
        if (mPrivacyDialog.isShowing()) {
            return;
        }
        mPrivacyDialog.show();
    }

    public void showGpsDialog() {
        // Unlike the privacy dialog, a new dialog is built on every call.
        NormalDialog dialog = new NormalDialog(mActivity, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "去设置"}, null);
        dialog.setDialogTitle("定位服务未开启");
        dialog.setDialogContent("请在系统设置中开启定位服务");
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onRightClick() {
                // The right button opens the system location settings; the left button runs no
                // code of its own.
                AMapUtil.enterGPSSetting(mActivity);
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.show();
    }

    /**
     * Stays true from a share tap until the share stream emits a new value.
     */
    public boolean isClickable() {
        return isClick;
    }

    public void addMarkerToMap(List<LatLonPointBean> markerList, AMap aMap) {
        for (LatLonPointBean bean : markerList) {
            // Points with no coordinate, or with a latitude or longitude of exactly 0, get no
            // marker and are left unchanged; e.g. (0, 116.4) is skipped.
            if (bean.getmPoint() == null || bean.getmPoint().getLatitude() == 0 || bean.getmPoint().getLongitude() == 0) {
                continue;
            }
            Marker marker = aMap.addMarker(VehiclePositionUtils.getInstance().getMarOptions(bean.getTag(), bean));
            // The marker carries the tag string and the bean keeps the marker; showMarkerView's
            // reference match depends on this link.
            marker.setObject(bean.getTag());
            bean.setMarker(marker);
        }
    }

    public void changeCameraZoom(Boolean isOpenLevel, AMap aMap) {
        // true zooms in and false zooms out; the Boolean is unboxed, so it must not be null.
        aMap.animateCamera(isOpenLevel ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
    }

    public void zoomToMap(List<LatLonPointBean> router, LatLonPointBean ownerPoint, AMap aMap) {
        // One point (or a chosen one) is centred; several are fitted into view.
        LatLonPointBean only = ownerPoint != null ? ownerPoint : router.size() == 1 ? router.get(0) : null;
        // A chosen point without coordinates falls through to fitting, which runs only when the
        // list has more than one point; an empty list with no owner leaves the camera where it is.
        if (only != null && only.getmPoint() != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(only.getmPoint().getLatitude(), only.getmPoint().getLongitude()), 16));
        } else if (router.size() > 1) {
            // The padding values are given in dp and converted to pixels before the span is
            // fitted.
            VehiclePositionUtils.getInstance().zoomToSpan(aMap, UIUtils.dip2px(60), UIUtils.dip2px(60), UIUtils.dip2px(200),
                    VehiclePositionUtils.getInstance().getLatLngBounds(router));
        }
    }

    public void addDriverRouteToMap(Boolean showRoute, VehicleDrivingRouteOverlay driverRouteOverlay) {
        if (driverRouteOverlay == null) {
            return;
        }
        // removeFromMap runs before any add, so a false call leaves only the removal, and a true
        // call redraws with node icons hidden.
        driverRouteOverlay.removeFromMap();
        if (showRoute) {
            driverRouteOverlay.setNodeIconVisibility(false);
            driverRouteOverlay.addToMap(false);
        }
    }

    public void addWalkRouteToMap(Boolean showRoute, VehicleWalkRouteOverlay walkRouteOverlay) {
        if (walkRouteOverlay == null) {
            return;
        }
        // Same order as the driving route: remove first, then add back only when showRoute is
        // true.
        walkRouteOverlay.removeFromMap();
        if (showRoute) {
            walkRouteOverlay.setNodeIconVisibility(false);
            walkRouteOverlay.addToMap(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The ids are the ones getInfoWindow assigned, so its swapped tv_* ids route taps to the
        // friend and owner branches.
        switch (view.getId()) {
            case R.id.text_nav: {
                // Rapid repeat taps are dropped before anything is recorded or any navigation
                // starts.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Framework.getDataRecord().ctrlClicked("total_map", "vehicle_guide");
                LatLonPointBean end = (LatLonPointBean) view.getTag();
                // Type 1 goes to both setNavType and toNavigate, with mStart as the start and the
                // tapped bean as the end; mStart may be null when no owner point was listed.
                VehiclePositionUtils.getInstance().setNavType(1);
                VehiclePositionUtils.getInstance().toNavigate((FragmentActivity) mActivity, true, 1, mStart, end);
                break;
            }
            case R.id.text_share: {
                // isClick is raised before the dialog opens, and each boolean the stream emits
                // then replaces it.
                isClick = true;
                Framework.getDataRecord().ctrlClicked("total_map", "vehicle_share");
                LatLng latLng = (LatLng) view.getTag();
                // The analytics parameters are stored on the shared VehiclePositionUtils instance
                // before showShareDialog runs.
                VehiclePositionUtils.DataAnalysisParam param = new VehiclePositionUtils.DataAnalysisParam();
                param.setAppId("map");
                param.setModule("vehicle_share_detail");
                param.setPageId("total_map");
                VehiclePositionUtils.getInstance().setParam(param);
                Disposable disposable = VehiclePositionUtils.getInstance()
                        .showShareDialog(latLng, UIUtils.getString(R.string.share_car_position),
                                (String) view.getTag(R.id.share_address), mActivity)
                        .doOnNext(b -> isClick = b)
                        .subscribe();
                // Adding the subscription to the caller's container lets it be disposed along with
                // that container.
                mCompositeDisposable.add(disposable);
                break;
            }
            case R.id.tv_nav: {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Framework.getDataRecord().ctrlClicked("total_map", "friend_guide");
                LatLonPointBean end = (LatLonPointBean) view.getTag();
                // Friend navigation uses type 2 and the same mStart as the start point.
                VehiclePositionUtils.getInstance().setNavType(2);
                VehiclePositionUtils.getInstance().toNavigate((FragmentActivity) mActivity, true, 2, mStart, end);
                break;
            }
            case R.id.tv_share: {
                // Same steps as the vehicle share, but with the owner's record key, module and
                // share title.
                isClick = true;
                Framework.getDataRecord().ctrlClicked("total_map", "owner_share");
                LatLng latLng = (LatLng) view.getTag();
                VehiclePositionUtils.DataAnalysisParam param = new VehiclePositionUtils.DataAnalysisParam();
                param.setAppId("map");
                param.setModule("owner_share_detail");
                param.setPageId("total_map");
                VehiclePositionUtils.getInstance().setParam(param);
                Disposable disposable = VehiclePositionUtils.getInstance()
                        .showShareDialog(latLng, UIUtils.getString(R.string.share_my_position),
                                (String) view.getTag(R.id.share_address), mActivity)
                        .doOnNext(b -> isClick = b)
                        .subscribe();
                mCompositeDisposable.add(disposable);
                break;
            }
            default:
                break;
        }
    }
}
