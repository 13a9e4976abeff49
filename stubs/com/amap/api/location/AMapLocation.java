// Stand-in for the AMap SDK (not served by any registry): a location fix with the SDK's error code; no address data (that came from the vendor's server).
package com.amap.api.location;

import android.location.Location;
import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) { super(provider); }

    public AMapLocation(Location l) { super(l); }

    /** Address parts are unknown without the vendor's server: empty, as the SDK gives for a bare GPS fix. */
    public String getProvince() { return ""; }
    public String getCity() { return ""; }
    public String getCityCode() { return ""; }
    public String getAdCode() { return ""; }
    public String getAddress() { return ""; }
    public String getDistrict() { return ""; }
    public String getStreet() { return ""; }

    /** 0 is success. */
    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }

    void setErrorCode(int code) { errorCode = code; }
    void setErrorInfo(String info) { errorInfo = info; }

    /** The error as the SDK's 1.x API reported it. */
    public AMapLocException getAMapException() { return new AMapLocException(errorCode, errorInfo); }

    @Override
    public String toString() {
        return "AMapLocation[" + getProvider() + " " + getLatitude() + "," + getLongitude() + " acc=" + getAccuracy()
                + " errorCode=" + errorCode + " errorInfo=" + errorInfo + "]";
    }
}
