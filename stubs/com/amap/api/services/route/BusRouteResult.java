// Stand-in for the AMap SDK (not served by any registry): a bus route answer (no bus search is made).
package com.amap.api.services.route;

public class BusRouteResult {
}
