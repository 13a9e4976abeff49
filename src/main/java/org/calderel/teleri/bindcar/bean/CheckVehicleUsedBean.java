/*
 * Flags for a vehicle's use, ownership and PIN state, plus an integer binding status; they stay
 * false and 0 until assigned.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 检查车辆是否被使用实体bean
 * 
 */
@NotProguard
public class CheckVehicleUsedBean {

    public boolean isVehicleUsed;
    
    public boolean isVehicleOwner;
    
    public boolean isPinCode;
    
    public int bingStatus;
}
