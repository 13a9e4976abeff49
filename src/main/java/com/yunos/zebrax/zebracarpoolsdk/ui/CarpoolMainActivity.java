/*
 * Hosts the map and the bottom-sheet assistant and is the bridge both of them call back into.
 * onCreate builds the map presenter and the assistant and wires the header buttons, then
 * handleMode picks the first sheet from the intent; onNewIntent does the same for each new intent.
 * Results from the address search and demand list screens come back through onActivityResult and
 * update the assistant. The map view's lifecycle is forwarded from this activity's own lifecycle
 * methods.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDrivingRouteCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.TripApi;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DrivingRoute;
import com.yunos.zebrax.zebracarpoolsdk.presenter.amap.AmapPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.amap.IAMapActivity;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ICarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The carpool main screen: the map with the bottom sheets (publish a supply, configure it, preview a
 * demand, the trip and its evaluation). Opened after login, or with "mode" TRIP / ORDER and the ids
 * to show one trip.
 */
public class CarpoolMainActivity extends BaseActivity<ZebraxActivityMainBinding>
        implements ICarpoolMainActivity, IAMapActivity {
    public static final String TAG = "CarpoolMainActivity";
    /**
     * These are the request codes of the screens this activity starts for a result;
     * onActivityResult tells those screens apart by them.
     */
    public static final int REQUEST_SEARCH_ORIGIN = 1, REQUEST_SEARCH_DEST = 2, REQUEST_DEMAND_LIST = 3;

    private AmapPresenter mAmapPresenter;
    private BottomSheetAssistant mBottomSheetAssistant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_main);
        hideToolBar();
        // The map view gets the saved state here and later each lifecycle call from this activity.
        // Its map must exist before the presenter is built.
        bindingView.map.onCreate(savedInstanceState);
        mAmapPresenter = new AmapPresenter(bindingView.map.getMap(), this);
        mBottomSheetAssistant = new BottomSheetAssistant(this);
        // The assistant is initialised before handleMode, which shows its sheets.
        mBottomSheetAssistant.init();
        bindingView.messageCenter.setOnClickListener(v -> startActivity(new Intent(this, MessageCenterActivity.class)));
        bindingView.headIcon.setOnClickListener(v -> startActivity(new Intent(this, UserMenuActivity.class)));
        bindingView.llSecurityCenter.setOnClickListener(v -> startActivity(new Intent(this, SecurityCenterActivity.class)));
        showContentView();
        // the user, the car and the emergency contacts the sheets and menus read
        AccountManager.getInstance().updateUserInfo(null);
        handleMode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored so that later getIntent calls see the new one.
        setIntent(intent);
        handleMode(intent);
    }

    /**
     * TRIP or ORDER with a demand id opens that demand's trip sheet. Anything else, including a
     * missing demand id, shows the main page.
     */
    private void handleMode(Intent intent) {
        String mode = intent.getStringExtra("mode");
        String supplyId = intent.getStringExtra("supplyId"), demandId = intent.getStringExtra("demandId");
        // TRIP goes straight to the sheet without checking the trip cache.
        if ("TRIP".equals(mode) && !TextUtils.isEmpty(demandId)) {
            mBottomSheetAssistant.showDemandTripBehavior(supplyId, demandId, "push");
        } else if ("ORDER".equals(mode) && !TextUtils.isEmpty(demandId)) {
            TripManager trips = TripManager.getInstance();
            // When the cached trip already holds this demand, its sheet can be shown at once.
            if (trips.tripDetail != null && trips.tripDetail.containDemand(demandId)) {
                mBottomSheetAssistant.showDemandTripBehavior(supplyId, demandId, "orderList");
                return;
            }
            // an order of an earlier trip: its trip is read into the trip cache that the order's sheet reads
            trips.tripDetail = new TripDetail();
            // The new detail starts empty except for the supply id.
            trips.tripDetail.getSupplyDetail().setId(supplyId);
            trips.updateSupplyDetail(new OnFinishCallback() {
                @Override
                public void onFinish() {
                    // The sheet is shown through runOnUiThread, after the supply detail has been
                    // updated.
                    runOnUiThread(() -> mBottomSheetAssistant.showDemandTripBehavior(supplyId, demandId, "orderList"));
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    // On failure only a toast is shown, and the cache keeps the empty detail with
                    // its supply id.
                    ToastUtil.showErrorToast("获取乘客行程失败", errorCode, errorInfo);
                }
            });
        } else {
            refreshMainPageData();
        }
    }

    /** A supply still running goes to its demand list's sheet; otherwise the publish sheet. */
    public void refreshMainPageData() {
        // The sheet depends on whether an unfinished supply exists. An error falls back to the
        // publish sheet, as if there were no such supply.
        TripManager.getInstance().getUnFinishedSupply(new CommonCallback() {
            @Override
            public void onResponse(boolean hasSupply) {
                if (hasSupply) mBottomSheetAssistant.showUnfiniedTripBehavior("main");
                else mBottomSheetAssistant.showPublishSupplyBehavior("main");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mBottomSheetAssistant.showPublishSupplyBehavior("main");
            }
        });
    }

    public ZebraxActivityMainBinding getActivityMainBinding() {
        return bindingView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public LatLng getMyLocation() {
        return mAmapPresenter.getMyLocation();
    }

    @Override
    public City getMyCity() {
        return mAmapPresenter.getMyCity();
    }

    @Override
    public void drawRoute(String supplyId, String demandId) {
        // The route of a known supply and demand is asked of the trip API with the user's token;
        // errors are only logged.
        TripApi.getTripDrivingRoute(AccountManager.getInstance().getToken(), supplyId, demandId, new GetDrivingRouteCallback() {
            @Override
            public void onGetDrivingRoute(DrivingRoute route) {
                // The route is drawn with the current city's name.
                mAmapPresenter.addDriveRoute(route, getMyCity().getName(), true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtil.e(TAG, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void drawRoute(String origin, String destination, List<String> wayPoints) {
        // Both ends come from "lng,lat" strings. Way points that cannot be read are dropped, and
        // when either end cannot be read nothing is searched.
        LatLng from = toLatLng(origin), to = toLatLng(destination);
        List<LatLng> passBy = new ArrayList<>();
        if (wayPoints != null) {
            for (String wayPoint : wayPoints) {
                LatLng point = toLatLng(wayPoint);
                if (point != null) passBy.add(point);
            }
        }
        if (from != null && to != null) mAmapPresenter.searchDriveRoute(from, to, passBy, getMyCity().getName(), true);
    }

    /** "lng,lat" to a map point; null when it cannot be read. */
    static LatLng toLatLng(String lngLat) {
        if (lngLat == null) return null;
        // The string puts lng first, while LatLng takes lat first: "120.1,30.2" gives LatLng(30.2,
        // 120.1). "120.1" (one part) and "a,b" (not numbers) both give null.
        String[] p = lngLat.split(",");
        try {
            return p.length == 2 ? new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void clearRoute() {
        mAmapPresenter.clearDriveRoute();
    }

    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void startChatWithPassenger(String nickName, String userId, String avatarUrl) {
        Intent intent = new Intent(this, MessageChatActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userId", userId);
        intent.putExtra("avatarUrl", avatarUrl);
        startActivity(intent);
    }

    @Override
    public void shareTrip(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the app that sends the text.
        startActivity(Intent.createChooser(send, "分享行程"));
    }

    @Override
    public void startSearchAddress(Intent intent, String type) {
        // Any type other than "origin" is treated as the destination.
        startActivityForResult(intent, "origin".equals(type) ? REQUEST_SEARCH_ORIGIN : REQUEST_SEARCH_DEST);
    }

    @Override
    public void showDemandListView() {
        startActivityForResult(new Intent(this, DemandListActivity.class), REQUEST_DEMAND_LIST);
    }

    @Override
    public void onSearchPoiFinish(LatLng latlng, String title) {
        mBottomSheetAssistant.setSupplyOriginal(latlng, title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The demand list answers with its own result codes, so it is handled before the RESULT_OK
        // check below.
        if (requestCode == REQUEST_DEMAND_LIST) {
            if (resultCode == DemandListActivity.RETURN_CANCEL_TRIP) refreshMainPageData();
            else if (resultCode == DemandListActivity.RETURN_BROWSE_DEMAND && TripManager.getInstance().getPreviewDemand() != null)
                mBottomSheetAssistant.showDemandTripBehavior(TripManager.getInstance().getCurrentSupply().getId(),
                        TripManager.getInstance().getPreviewDemand().getId(), "demandList");
            return;
        }
        // A cancelled search, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        // Missing coordinates default to 0.
        LatLng point = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
        String name = data.getStringExtra("name");
        // The chosen place becomes the supply's origin or destination, according to the request
        // code.
        if (requestCode == REQUEST_SEARCH_ORIGIN) mBottomSheetAssistant.setSupplyOriginal(point, name);
        else if (requestCode == REQUEST_SEARCH_DEST) mBottomSheetAssistant.setSupplyDestination(point, name);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindingView.map.onResume();
        // The assistant is told of each resume, after the map.
        mBottomSheetAssistant.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bindingView.map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bindingView.map.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back from any sheet except the publish sheet reloads the main page instead of leaving.
        // Only on the publish sheet does back close the activity.
        if (mBottomSheetAssistant.getCurrentState() != BottomSheetAssistant.STATE_PUBLISH_SUPPLY) {
            refreshMainPageData();
        } else {
            super.onBackPressed();
        }
    }
}
