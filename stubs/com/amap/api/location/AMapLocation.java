// Stand-in for the AMap SDK (not served by any registry): a location fix with the SDK's error code; no address data (that came from the vendor's server).
package com.amap.api.location;

import android.location.Location;
import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private String province = "", city = "", cityCode = "", adCode = "", address = "", district = "", street = "";
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) { super(provider); }

    public AMapLocation(Location l) { super(l); }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }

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
