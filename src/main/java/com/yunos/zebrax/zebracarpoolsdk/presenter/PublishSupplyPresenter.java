/*
 * Drives the main page's supply publishing panel and builds one reusable SupplyDetail for the
 * bottom sheet. The home and work buttons go through prepairSupplyInfo, which fills the trip from
 * the account's saved commute and a departure time. Depending on account and service state, it may
 * show a login dialog, a coming-soon guide or the commute setup screen instead. The origin and
 * destination rows open address search through the activity, and the results come back in order:
 * setOriginal first, then setDest. setDest fills the trip with the chosen points and a departure
 * 15 minutes ahead. initView must run first so the listener is attached and the commute info is
 * bound.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OperationStrategy;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.CommonGuideActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CommuteConfigActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.SearchAddressActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ICarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PublishSupplyPresenter {
    public static final String TAG = "PublishSupplyPresenter";

    /**
     * 15 * 60 * 1000 ms = 900000 ms, which is 15 minutes; setDest adds it to the current time as
     * the departure time of an ad-hoc trip.
     */
    public static final int PUBLISH_TIME = 15 * 60 * 1000;
    public ZebraxActivityMainBinding binding;
    public ICarpoolMainActivity mMainActivity;
    public BottomSheetAssistant mBottomSheetAssistant;
    /**
     * Origin picked through address search. setOriginal stores it and setDest later copies it into
     * supplyTrip, so setDest needs setOriginal to have run first.
     */
    public LatLng mRealLatLng;
    public String mRealAddress;
    public Context mContext;
    /**
     * A single SupplyDetail shared by every publish path. Each path overwrites its addresses and
     * locations before handing the same object to the bottom sheet.
     */
    public SupplyDetail supplyTrip;
    /**
     * Refreshed in onResume and bound to the panel; prepairSupplyInfo reads the account again
     * rather than using this field.
     */
    public CommuteInfo commuteInfo;

    public PublishSupplyPresenter(ICarpoolMainActivity activity, ZebraxActivityMainBinding binding, BottomSheetAssistant bottomSheetAssistant) {
        mMainActivity = activity;
        this.binding = binding;
        mBottomSheetAssistant = bottomSheetAssistant;
        mContext = activity.getActivity();
        supplyTrip = new SupplyDetail();
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Clicks for which Util.isFastClick returns true are dropped before any tracking event
            // is sent.
            if (Util.isFastClick(v)) {
                return;
            }
            int viewID = v.getId();
            // The home button builds the company-to-home trip (type 1) and the work button the
            // home-to-company trip (type 0); see prepairSupplyInfo.
            if (viewID == R.id.btnHome) {
                TrackService.getInstance().sendCustomEvent("mainPage", "home", 0, null);
                prepairSupplyInfo(1);
            } else if (viewID == R.id.btnWork) {
                TrackService.getInstance().sendCustomEvent("mainPage", "work", 0, null);
                prepairSupplyInfo(0);
            } else if (viewID == R.id.tvEditCommute) {
                TrackService.getInstance().sendCustomEvent("mainPage", "editCommute", 0, null);
                // getMyLocation and getMyCity are dereferenced directly here and in the branches
                // below, so both must return non-null values.
                LatLng location = mMainActivity.getMyLocation();
                City city = mMainActivity.getMyCity();
                CommuteConfigActivity.startSetCommuteTrip(mContext, location.latitude, location.longitude, city);
            } else if (viewID == binding.publishSupply.llOrigin.getId()) {
                TrackService.getInstance().sendCustomEvent("mainPage", "editOriginalAddress", 0, null);
                LatLng location = mMainActivity.getMyLocation();
                City city = mMainActivity.getMyCity();
                Intent destIntent = new Intent(mContext, SearchAddressActivity.class);
                destIntent.putExtra("hint", "从哪里出发");
                destIntent.putExtra("latitude", location.latitude);
                destIntent.putExtra("longitude", location.longitude);
                destIntent.putExtra("city", city.getName());
                destIntent.putExtra("cityRange", 1);
                mMainActivity.startSearchAddress(destIntent, "origin");
            } else if (viewID == binding.publishSupply.llDestination.getId()) {
                TrackService.getInstance().sendCustomEvent("mainPage", "editDestAddress", 0, null);
                LatLng location = mMainActivity.getMyLocation();
                City city = mMainActivity.getMyCity();
                Intent destIntent = new Intent(mContext, SearchAddressActivity.class);
                destIntent.putExtra("hint", "你要去哪里");
                destIntent.putExtra("latitude", location.latitude);
                destIntent.putExtra("longitude", location.longitude);
                destIntent.putExtra("city", city.getName());
                destIntent.putExtra("cityRange", 0);
                mMainActivity.startSearchAddress(destIntent, "destination");
            }
        }
    };

    public void initView() {
        binding.publishSupply.tvEditCommute.setOnClickListener(mClickListener);
        binding.publishSupply.btnWork.setOnClickListener(mClickListener);
        binding.publishSupply.btnHome.setOnClickListener(mClickListener);
        binding.publishSupply.llOrigin.setOnClickListener(mClickListener);
        binding.publishSupply.llDestination.setOnClickListener(mClickListener);
        // Calling onResume here binds the current commute info as soon as the listeners are set,
        // without waiting for the activity to resume.
        onResume();
    }

    public void onResume() {
        commuteInfo = AccountManager.getInstance().getAccountInfo().getCommuteInfo();
        // Absent or invalid commute info is bound as null, so the panel gets no data from an
        // incomplete record.
        if (commuteInfo != null && commuteInfo.isValid()) {
            binding.publishSupply.setVariable(BR.commuteinfo, commuteInfo);
        } else {
            binding.publishSupply.setVariable(BR.commuteinfo, null);
        }
    }

    /**
     * @param tripType 1 表示从公司回家，其他表示从家去公司
     */
    private void prepairSupplyInfo(int tripType) {
        // Uncertified accounts get a login dialog and the method stops there. The dialog's button
        // listener does nothing, so no trip is built on that path.
        if (!AccountManager.getInstance().getAccountInfo().isAliPayCertificated()) {
            DialogUtil.showDialog(mContext, mContext.getString(R.string.dialog_account_logout_title),
                    mContext.getString(R.string.dialog_account_logout_content),
                    mContext.getString(R.string.text_ok_login),
                    mContext.getString(R.string.text_cancel_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, "CheckAccountLogoutDialog");
            return;
        }
        CommuteInfo info = AccountManager.getInstance().getAccountInfo().getCommuteInfo();
        // Without valid commute info, the method skips everything below and ends by opening
        // commute setup at the bottom.
        if (info != null && info.isValid()) {
            OperationStrategy operationStrategy = AccountManager.getInstance().getOperationStrategy();
            // A missing strategy, or one not in operation, leads to the coming-soon guide screen
            // instead of the trip config.
            if (operationStrategy != null && operationStrategy.isPutIntoOperation()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String departTimeText;
                // Any type other than 1 means home to company with the office start time; type 1
                // swaps the endpoints and uses the closing time.
                if (tripType != 1) {
                    supplyTrip.setDestAddress(info.getCompanyPoiName());
                    supplyTrip.setDestLoc(info.getCompanyLoc());
                    supplyTrip.setOriginAddress(info.getHomePoiName());
                    supplyTrip.setOriginLoc(info.getHomeLoc());
                    // The stored time of day is joined to today's date so dateTimeFormat can parse
                    // it, e.g. today's date followed by " 08:30".
                    departTimeText = dateFormat.format(new Date()) + " " + info.getOfficeStartTime();
                } else {
                    supplyTrip.setDestAddress(info.getHomePoiName());
                    supplyTrip.setDestLoc(info.getHomeLoc());
                    supplyTrip.setOriginAddress(info.getCompanyPoiName());
                    supplyTrip.setOriginLoc(info.getCompanyLoc());
                    departTimeText = dateFormat.format(new Date()) + " " + info.getOfficeClosingTime();
                }
                try {
                    long departTime = dateTimeFormat.parse(departTimeText).getTime();
                    // 今天的时间已过则顺延到明天
                    if (System.currentTimeMillis() > departTime) {
                        // Example: at 09:00, a start time of 08:30 parses to 08:30 today, which
                        // has passed, so 86400000 ms are added to give 08:30 tomorrow.
                        departTime = departTime + 24 * 60 * 60 * 1000L;
                    }
                    supplyTrip.setDepartTime(departTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // After handing the trip to the bottom sheet under the "mainPage" source, it
                // returns so the guide and setup screens below are not opened.
                mBottomSheetAssistant.showTripConfigBehavior(supplyTrip, "mainPage");
                return;
            }
            Intent intent = new Intent(mContext, CommonGuideActivity.class);
            intent.putExtra("imageResId", R.mipmap.zebrax_coming_soon);
            intent.putExtra("content", "当前所在城市暂未开通顺风车服务");
            mContext.startActivity(intent);
            return;
        }
        // Reached only when commute info is missing or invalid: the user is sent to set it up,
        // centred on the current location.
        LatLng location = mMainActivity.getMyLocation();
        City city = mMainActivity.getMyCity();
        CommuteConfigActivity.startSetCommuteTrip(mContext, location.latitude, location.longitude, city);
    }

    /**
     * Only records and displays the origin; the trip itself is built when setDest arrives.
     */
    public void setOriginal(String address, LatLng latLng) {
        LogUtil.d(TAG, "setOrigin, address: " + address + " latLng: " + latLng.toString());
        mRealAddress = address;
        mRealLatLng = latLng;
        binding.publishSupply.tvOriginAddress.setText(mRealAddress);
    }

    public void setDest(String address, LatLng latLng) {
        LogUtil.d(TAG, "setDest, address: " + address + " latLng: " + latLng.toString());
        supplyTrip.setDestAddress(address);
        // Locations are stored as "longitude,latitude", e.g. latitude 30.25 and longitude 120.16
        // give "120.16,30.25", the same order the commute info uses.
        supplyTrip.setDestLoc(latLng.longitude + "," + latLng.latitude);
        supplyTrip.setOriginAddress(mRealAddress);
        // Reads the origin saved by setOriginal. If setOriginal has not run, mRealLatLng is null
        // and this line throws NullPointerException.
        supplyTrip.setOriginLoc(mRealLatLng.longitude + "," + mRealLatLng.latitude);
        supplyTrip.setDepartTime(System.currentTimeMillis() + PUBLISH_TIME);
        mBottomSheetAssistant.showTripConfigBehavior(supplyTrip, "mainPage");
    }
}
