/*
 * Implements IUserInfoPresenter as a thin pass-through to the AccountManager singleton. The
 * refresh is handed to AccountManager.updateUserInfo with the caller's callback. Each getter reads
 * the matching part of getAccountInfo() on every call and keeps no state of its own, so results
 * reflect whatever account info AccountManager holds at that moment.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IUserInfoPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

public class UserInfoPresenter implements IUserInfoPresenter {

    /**
     * 更新userInfo
     */
    @Override
    public void updateUserInfos(OnFinishCallback onFinishCallback) {
        AccountManager.getInstance().updateUserInfo(onFinishCallback);
    }

    /**
     * 获取userInfo
     */
    @Override
    public UserInfo getUserInfo() {

        return AccountManager.getInstance().getAccountInfo().getUserInfo();
    }

    @Override
    public VehicleInfo getVehicleInfo() {
        return AccountManager.getInstance().getAccountInfo().getVehicleInfo();
    }

    @Override
    public CommuteInfo getCommuteInfo() {
        return AccountManager.getInstance().getAccountInfo().getCommuteInfo();
    }

}
