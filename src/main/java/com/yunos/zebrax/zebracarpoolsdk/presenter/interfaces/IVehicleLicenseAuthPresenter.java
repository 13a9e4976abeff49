/*
 * Authentication presenter for a vehicle license, adding a getter that returns its license
 * details.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;

public interface IVehicleLicenseAuthPresenter extends IAuthPresenter {
    VehicleLicenseInfo getVehicleLicenseInfo();
}
