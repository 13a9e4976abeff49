// Stand-in for the AMap SDK (not served by any registry): street and house number of an address (unknown here, so empty).
package com.amap.api.services.geocoder;

public class StreetNumber {
    public String getStreet() { return ""; }
    public String getNumber() { return ""; }
}
