/*
 * Presenter that refreshes user data through updateUserInfos and exposes user, vehicle and commute
 * info through plain getters.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;

public interface IUserInfoPresenter extends IBasePresenter {
    /**
     * Success arrives through onFinish and failure through the inherited onError.
     */
    void updateUserInfos(OnFinishCallback callback);
    UserInfo getUserInfo();
    VehicleInfo getVehicleInfo();
    CommuteInfo getCommuteInfo();
}
