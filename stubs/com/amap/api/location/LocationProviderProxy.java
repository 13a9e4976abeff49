// Stand-in for the AMap SDK (not served by any registry): the 1.x API's provider names.
package com.amap.api.location;

public class LocationProviderProxy {
    /** The SDK's network ("lbs") provider. */
    public static final String AMapNetwork = "lbs";
}
