package org.calderel.teleri.model.bean;

/**
 * Answer of the VIN check before binding (zebra.base.urm.vehicle.vin.check): whether the asking
 * user owns the car and whether it is bound or waiting to be unbound.
 */
public class CheckVin4BindBean {
    public boolean isVehicleOwner;
    public boolean bindStatus;
    public boolean unBindStatus;
}
