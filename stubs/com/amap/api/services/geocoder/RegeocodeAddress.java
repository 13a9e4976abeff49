// Stand-in for the AMap SDK (not served by any registry): a reverse-geocoded address; only the formatted address (built from the coordinates) is known.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final StreetNumber streetNumber = new StreetNumber();
    private final List<PoiItem> pois = new ArrayList<>();

    public RegeocodeAddress(String formatAddress) { this.formatAddress = formatAddress; }

    public String getFormatAddress() { return formatAddress; }
    public String getCity() { return ""; }
    public String getDistrict() { return ""; }
    public String getAdCode() { return ""; }
    public String getBuilding() { return ""; }
    public StreetNumber getStreetNumber() { return streetNumber; }
    public List<PoiItem> getPois() { return pois; }
}
