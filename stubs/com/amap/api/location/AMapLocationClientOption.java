// Stand-in for the AMap SDK (not served by any registry): how often the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;
    boolean onceLocation;

    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    /** Every mode reads the newest last fix of the enabled providers. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }

    public enum AMapLocationMode { Hight_Accuracy }
}
