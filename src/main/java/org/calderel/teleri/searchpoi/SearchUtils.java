/*
 * Connects an AMap view to PointSearchUtil: when the camera stops moving it re-runs the POI search
 * over the visible region, and it forwards marker highlight calls. startMaDianSearch lazily
 * creates the single PointSearchUtil; until it runs, camera-driven searches and the style calls do
 * nothing. Camera events are also relayed to an optional caller listener.
 */
package org.calderel.teleri.searchpoi;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.util.ArrayList;

import org.calderel.teleri.searchpoi.inter.onCameraChangeListener;
import org.calderel.teleri.ui.utils.AppUtils;

public class SearchUtils {

    public MapView mapView;
    public AMap aMap;
    public Context mContext;
    public MarkerOverlay markerOverlay;

    public SearchUtils(Context context, MapView view, AMap amp) {
        mapView = view;
        aMap = amp;
        mContext = context;
    }

    public onCameraChangeListener onCameraChangeListener;

    /**
     * The map listener reads onCameraChangeListener at each event, so assigning it after
     * installation still takes effect.
     */
    public void addCameraChangeListener(onCameraChangeListener listener) {
        createMapViewCameraChangeListener();
        onCameraChangeListener = listener;
    }

    public MarkerOverlay initMarkerContentOverlay() {
        markerOverlay = new MarkerOverlay(aMap);
        return markerOverlay;
    }

    public PointSearchUtil pointSearchUtil;

    public PointSearchUtil getPointSearchUtil() {
        return pointSearchUtil;
    }

    public boolean getPointOneLoadSuccess() {
        if (getPointSearchUtil() == null) {
            return false;
        }
        return getPointSearchUtil().getOnePointLoadSuccess();
    }

    /**
     * The PointSearchUtil is created once and reused; each call rebuilds its query for the new
     * type and rebuilds or removes its cluster overlay.
     */
    public void startMaDianSearch(String name, boolean isAggregation) {
        if (pointSearchUtil == null) {
            pointSearchUtil = new PointSearchUtil(mContext, mapView, aMap);
        }
        pointSearchUtil.init(name);
        pointSearchUtil.isOpenCluster(isAggregation);
    }

    /**
     * Ignored if no search has started yet.
     */
    public void setEnclosureDatas(ArrayList<SdkPoiAroundBean.PoiAroundInfo> enclosureDatas) {
        if (pointSearchUtil != null) {
            pointSearchUtil.setEnclosureDatas(enclosureDatas);
        }
    }

    public final void createMapViewCameraChangeListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(cameraPosition);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The caller is told before the throttle check, so it sees every finish even when
                // the search is skipped.
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChangeFinish(cameraPosition);
                }
                if (AppUtils.isFastDoubleClick(100L)) {
                    return;
                }
                // changeSearchCondition returns false when zoomed too far out, clearing markers
                // instead of searching.
                if (pointSearchUtil != null && pointSearchUtil.changeSearchCondition()) {
                    pointSearchUtil.doSearch(new PoiSearch.SearchBound(pointSearchUtil.getVisibleArea(aMap)));
                }
            }
        });
    }

    public static LatLng getMapCenterLocation(MapView mapView) {
//地图中心点的的经纬度
        if (mapView == null) {
            return null;
        }
        AMap aMap = mapView.getMap();
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // For example, left 0 and right 1080 give x = 540. Integer division drops the
        // half pixel on odd widths.
        int x = (right - left) / 2;
        int y = (bottom - top) / 2;
        // x and y are half the view's width and height, so the point is the middle of the view in
        // its own coordinates, whatever its offset in the parent.
        LatLng centerLocation = aMap.getProjection().fromScreenLocation(new Point(x, y));
        return centerLocation;
    }

    public void setPointClickStyle(Marker clickPointMarker) {
        // Does nothing before startMaDianSearch.
        if (pointSearchUtil != null) {
            pointSearchUtil.updateMainPointSelectStyle(clickPointMarker);
        }
    }

    public void clearClickMainPoint() {
        // Does nothing before startMaDianSearch.
        if (pointSearchUtil != null) {
            pointSearchUtil.updateMainPointNormalStyle();
        }
    }

}
