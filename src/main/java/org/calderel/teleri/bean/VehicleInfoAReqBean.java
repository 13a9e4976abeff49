package org.calderel.teleri.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * The current car as the vehicle info call answers it: vin, market name, bind state and whether
 * a PIN code is set.
 */
@NotProguard
public class VehicleInfoAReqBean {
    public String vin;
    public String vehicleMarketName;
    public String vehicleOemCode;
    /** 1: bound and usable; other values are the bind steps still open. */
    public int vehicleBindStatus;
    public boolean vehiclePinCodeFlag;
    public String vehicleNumber;
    public String vehicleLicenseColor;
    public String engineNo;

    public String getVin() {
        return vin;
    }

    public String getVehicleMarketName() {
        return vehicleMarketName;
    }

    public String getVehicleOemCode() {
        return vehicleOemCode;
    }

    public int getVehicleBindStatus() {
        return vehicleBindStatus;
    }

    public boolean isVehiclePinCodeFlag() {
        return vehiclePinCodeFlag;
    }
}
