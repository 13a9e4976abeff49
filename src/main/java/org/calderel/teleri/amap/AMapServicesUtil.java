/*
 * Converts search-service LatLonPoint coordinates into map LatLng values, either one point at a
 * time or as a whole list ready for drawing.
 */
package org.calderel.teleri.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class AMapServicesUtil {
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	/**
	 * 转换LatLonPoint为LatLng
	 */
	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		// The output keeps the input order, and an empty input gives an empty list.
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}
}
