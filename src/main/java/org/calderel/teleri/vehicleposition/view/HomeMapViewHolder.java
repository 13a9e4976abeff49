package org.calderel.teleri.vehicleposition.view;

import android.app.Activity;
import android.view.View;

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
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.VehiclePositionUtils;

/**
 * Click handler for the navigation and share buttons on the map. The map and marker methods are
 * native. mStart must be set before a navigation click, because it is passed as the route start.
 */
public class HomeMapViewHolder<T extends SimpleBaseActivity> implements MapViewHolder<T>, View.OnClickListener {
    public NormalDialog mPrivacyDialog;
    public LatLonPointBean mStart;
    public boolean isClick = false;
    public Activity mActivity;
    public CompositeDisposable mCompositeDisposable;

    // Loads the native implementations of this class's native methods
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeMapViewHolder.class);
    }

    public HomeMapViewHolder(Activity activity, CompositeDisposable compositeDisposable) {
        this.mActivity = activity;
        this.mCompositeDisposable = compositeDisposable;
    }

    public native void showMapView(List<LatLonPointBean> markerList, T t);

    public native LatLonPointBean showMarkerView(Marker marker, List<LatLonPointBean> markerList, T t);

    public native void showMarkerInfoWindow(LatLonPointBean markerPoint, List<LatLonPointBean> markerList);

    public native View getInfoWindow(Marker marker, LatLonPointBean markerPoint);

    /**
     * The dialog is created once and then reused. Its content, title and listener are set again on
     * every call, even when it is already showing.
     */
    public void showPrivacyDialog() {
        if (mPrivacyDialog == null) {
            // A single-button dialog whose button gets the one label given here.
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
            public native void onSingleClick();
        });
        // An early return here keeps a dialog that is already open from being shown a second time.
        if (mPrivacyDialog.isShowing()) {
            return;
        }
        mPrivacyDialog.show();
    }

    public native void showGpsDialog();

    public native boolean isClickable();

    public native void addMarkerToMap(List<LatLonPointBean> markerList, AMap aMap);

    public native void changeCameraZoom(Boolean isOpenLevel, AMap aMap);

    public native void zoomToMap(List<LatLonPointBean> router, LatLonPointBean ownerPoint, AMap aMap);

    public native void addDriverRouteToMap(Boolean showRoute, VehicleDrivingRouteOverlay driverRouteOverlay);

    public native void addWalkRouteToMap(Boolean showRoute, VehicleWalkRouteOverlay walkRouteOverlay);

    @Override
    public void onClick(View view) {
        // Each button carries its data in view tags. Navigation buttons need a LatLonPointBean
        // tag. Share buttons need a LatLng tag plus a String under R.id.share_address. A wrong tag
        // type throws ClassCastException.
        switch (view.getId()) {
            case R.id.text_nav: {
                // Quick repeated taps are dropped, so a double tap starts navigation only once.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Framework.getDataRecord().ctrlClicked("total_map", "vehicle_guide");
                LatLonPointBean end = (LatLonPointBean) view.getTag();
                // Type 1 is the vehicle route. The same value goes to both setNavType and
                // toNavigate.
                VehiclePositionUtils.getInstance().setNavType(1);
                // mActivity must be a FragmentActivity here or the cast throws.
                VehiclePositionUtils.getInstance().toNavigate((FragmentActivity) mActivity, true, 1, mStart, end);
                break;
            }
            case R.id.text_share: {
                // isClick is set before the dialog opens. After that it follows every value the
                // dialog stream emits.
                isClick = true;
                Framework.getDataRecord().ctrlClicked("total_map", "vehicle_share");
                LatLng latLng = (LatLng) view.getTag();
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
                // Adding the subscription to the shared composite lets the owner dispose it along
                // with its other work.
                mCompositeDisposable.add(disposable);
                break;
            }
            case R.id.tv_nav: {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Framework.getDataRecord().ctrlClicked("total_map", "friend_guide");
                LatLonPointBean end = (LatLonPointBean) view.getTag();
                // Type 2 is the friend route. The tv_* buttons mirror the text_* ones with a
                // different type and different record keys.
                VehiclePositionUtils.getInstance().setNavType(2);
                VehiclePositionUtils.getInstance().toNavigate((FragmentActivity) mActivity, true, 2, mStart, end);
                break;
            }
            case R.id.tv_share: {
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
