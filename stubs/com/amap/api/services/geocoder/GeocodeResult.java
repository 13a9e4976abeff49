// Stand-in for the AMap SDK (not served by any registry): a forward-geocode answer (no forward geocoding is made here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
