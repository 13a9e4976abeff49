/*
 * Implements IDriverAuthPresenter by passing each call straight to the AuthManager singleton. It
 * holds no state of its own, so the getters return whatever AuthManager currently stores. The
 * analyze and confirm calls hand the caller's callback through unchanged, so their results and
 * errors come only from AuthManager.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IDriverAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnAnalyzeCarPicResult;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AuthManager;

public class DriverAuthPresenter implements IDriverAuthPresenter{
    public static final String TAG = "DriverAuthPresenter";


    @Override
    public DriverLicenseInfo getDriverLicenseInfo() {
        return AuthManager.getInstance().getDriverLicenseInfo();
    }

    @Override
    public void analyzeVehicleLicense(final OnFinishCallback callback) {
        AuthManager.getInstance().analyzeVehicleLicense(callback);
    }

    @Override
    public void confirmCar(VehicleDetail car, final OnFinishCallback callback) {
        AuthManager.getInstance().confirmCar(car, callback);
    }

    @Override
    public VehicleLicenseInfo getVehicleLicenseInfo() {
        return AuthManager.getInstance().getVehicleLicenseInfo();
    }

    @Override
    public void analyzeVehiclePic(final OnAnalyzeCarPicResult callback) {
        AuthManager.getInstance().analyzeVehiclePic(callback);
    }

    @Override
    public VehicleDetail getVehicleInfo() {
        return AuthManager.getInstance().getVehicleInfo();
    }

    @Override
    public void analyzeDriverLicense(final OnFinishCallback callback) {
        AuthManager.getInstance().analyzeDriverLicense(callback);
    }

    @Override
    public void confirmDriverLicense(DriverLicenseInfo licenseInfo, final OnFinishCallback callback) {
        AuthManager.getInstance().confirmDriverLicense(licenseInfo, callback);
    }

}
