/*
 * An alert type as a string and its time as a long, both public fields with no accessors.
 */
package org.calderel.teleri.bean;

/**
 * 车况中的一条车辆报警
 */
public class VehicleAlerts {
    public String alertType;
    public long alertTime;
}
