package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO VIN码信息实体bean
 * 
 */
@NotProguard
public class VehicleInfoBean {

    /**车vin码*/
    public String vin;
    
    /**车oem品牌唯一键*/
    public String vehicleOemCode;
    
    /**车oem品牌名称*/
    public String vehicleOemName;
    
    /**车品牌name*/
    public String vehicleBrandName;
    
}
