package org.calderel.teleri.model.bean.bind;

/**
 * One car as the VIN-info API returns it; VinInfoBean copies these fields.
 */
public class VinInfo2Bean {
    public String vin;
    public String vehicleNumber;
    public String vehicleModelName;
    public String vehicleMarketName;
    public String vehicleOemCode;
    public String vehicleOemName;
    public String mobile;
    public String vehicleUserId;
    public boolean vehiclePinCodeFlag;
    public String vehicleProjectCode;
    public String vehicleBrandName;
    public String vehicleBrandCode;
}
