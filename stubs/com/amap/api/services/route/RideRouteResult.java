// Stand-in for the AMap SDK (not served by any registry): a riding route answer (no riding search is made).
package com.amap.api.services.route;

public class RideRouteResult {
}
