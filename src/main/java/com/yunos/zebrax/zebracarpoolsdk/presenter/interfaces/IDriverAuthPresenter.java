/*
 * Presenter for driver and vehicle verification. Analyze methods process the driver license,
 * vehicle license and vehicle picture, getters expose the related data, and confirm methods submit
 * driver-license or vehicle details.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;

public interface IDriverAuthPresenter extends IBasePresenter {
    DriverLicenseInfo getDriverLicenseInfo();
    VehicleLicenseInfo getVehicleLicenseInfo();
    VehicleDetail getVehicleInfo();
    void analyzeDriverLicense(OnFinishCallback callback);
    void analyzeVehicleLicense(OnFinishCallback callback);
    /**
     * Unlike the other analyze calls, this one reports a plate-number string instead of a bare
     * finish signal.
     */
    void analyzeVehiclePic(OnAnalyzeCarPicResult callback);
    void confirmDriverLicense(DriverLicenseInfo info, OnFinishCallback callback);
    void confirmCar(VehicleDetail detail, OnFinishCallback callback);
}
