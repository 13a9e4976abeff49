/*
 * Draws a walking path on the map as one polyline: the start point, every point of each WalkPath
 * step in order, and then the end point. The line uses the walk color and the driver width, and is
 * added through the base class for later removal and zooming.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;

import java.util.List;

/**
 * 步行路线的图层类。
 */
public class WalkRouteOverlay extends RouteOverlay {
	public PolylineOptions mPolylineOptions;
	public WalkPath walkPath;
	public BitmapDescriptor walkStationDescriptor = null;
	public BitmapDescriptor lineBitmap = null;

	public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
			LatLonPoint start, LatLonPoint end) {
		super(context);
		this.mAMap = amap;
		this.walkPath = path;
		this.startPoint = AMapUtil.convertToLatLng(start);
		this.endPoint = AMapUtil.convertToLatLng(end);
	}

	/**
	 * 添加步行路线添加到地图上显示。
	 */
	public void addToMap() {
		// The options are rebuilt first, so repeated calls do not append to the previous line. A
		// null walkPath or step list throws and is caught, and nothing is drawn.
		initPolylineOptions();
		try {
			List<WalkStep> walkPaths = walkPath.getSteps();
			mPolylineOptions.add(startPoint);
			
			for (int i = 0; i < walkPaths.size(); i++) {
				WalkStep step = walkPaths.get(i);
				addWalkPolyLines(step);
			}
			mPolylineOptions.add(endPoint);
			showPolyline();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void addWalkPolyLines(WalkStep walkStep) {
		// Color, width and solid style are set again for each step. With no steps, the
		// start-to-end line keeps the PolylineOptions default style.
		mPolylineOptions.addAll(AMapUtil.convertArrList(walkStep.getPolyline())).color(getWalkColor())
		.width(getDriverRouteWidth()).setDottedLine(false);
	}


	private void initPolylineOptions() {
		mPolylineOptions = null;
		mPolylineOptions = new PolylineOptions();
	}

	private void showPolyline() {
		addPolyLine(mPolylineOptions);
	}
}
