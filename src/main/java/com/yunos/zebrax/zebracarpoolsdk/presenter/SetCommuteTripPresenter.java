/*
 * Edits the user's commute settings through a working CommuteInfo. updateCommuteInfo builds it
 * from the account's stored info and fills the views. The setters update a view and the working
 * object together, isValide checks the object, and saveCommuteInfo hands it back to the account.
 * The setters only change the working object, not the account.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySetCommuteTripBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

public class SetCommuteTripPresenter {

    /**
     * Starts as an empty object, so the setters work even if updateCommuteInfo has not run.
     */
    public CommuteInfo mCommuteInfo = new CommuteInfo();
    public ZebraxActivitySetCommuteTripBinding binding;

    public SetCommuteTripPresenter(ZebraxActivitySetCommuteTripBinding activity) {
        this.binding = activity;
    }

    public void updateCommuteInfo() {
        CommuteInfo commuteInfo = AccountManager.getInstance().getAccountInfo().getCommuteInfo();
        if (commuteInfo == null) {
            // With no stored commute, a fresh object replaces the working one and the views are
            // left as they are.
            mCommuteInfo = new CommuteInfo();
        } else {
            // A new CommuteInfo is built from the stored one, and later setters change only this
            // new object.
            mCommuteInfo = new CommuteInfo(commuteInfo);
            binding.tvHome.setText(mCommuteInfo.getHomePoiName());
            binding.tvCompany.setText(mCommuteInfo.getCompanyPoiName());
            binding.tvWorkTime.setText(mCommuteInfo.getOfficeStartTime());
            binding.etHomeTime.setText(mCommuteInfo.getOfficeClosingTime());
        }
    }


    public void setHomeAdress(String address,Double latitude, Double longitude) {
        // Stored as "longitude,latitude", e.g. latitude 30.2 and longitude 120.1 give
        // "120.1,30.2"; setCompanyAdress uses the same order.
        mCommuteInfo.setHomeLoc(longitude + "," + latitude);
        binding.tvHome.setText(address);
        mCommuteInfo.setHomePoiName(address);
    }

    public void setCompanyAdress(String address, Double latitude,Double longitude) {
        mCommuteInfo.setCompanyLoc(longitude + "," + latitude);
        binding.tvCompany.setText(address);
        mCommuteInfo.setCompanyPoiName(address);
    }

    public void setHomeTime(String time) {
        binding.etHomeTime.setText(time);
        if (mCommuteInfo == null) {
            mCommuteInfo = new CommuteInfo();
        } else {
            mCommuteInfo.setOfficeClosingTime(time);
        }
    }

    public void setWorkTime(String time) {
        binding.tvWorkTime.setText(time);
        if (mCommuteInfo == null) {
            mCommuteInfo = new CommuteInfo();
        } else {
            mCommuteInfo.setOfficeStartTime(time);
        }
    }

    public boolean isValide() {
        return mCommuteInfo.isValid();
    }

    public void saveCommuteInfo() {
        AccountManager.getInstance().getAccountInfo().setCommuteInfo(mCommuteInfo, true);
    }
}
