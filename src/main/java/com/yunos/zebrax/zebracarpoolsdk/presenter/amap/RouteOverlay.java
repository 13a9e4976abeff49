/*
 * Base map overlay shared by the driving and walking route layers. It holds the map, the start and
 * end points, the marker references, and every polyline a subclass adds through addPolyLine.
 * removeFromMap takes all of these off the map and recycles any bitmaps held in the bitmap fields.
 * The zoom methods animate the camera to a rectangle covering start, end and every point of the
 * recorded polylines, so they frame the route only after its lines have been added.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.utils.DisplayUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条公交/驾车/步行路线的图层。
 */
public class RouteOverlay {
    public static final String TAG = "RouteOverlay";
    public Context mContext;
    public AMap mAMap;
    public Marker startMarker;
    public Marker endMarker;
    public LatLng startPoint;
    public LatLng endPoint;
    public List<Marker> stationMarkers = new ArrayList<Marker>();
    // 公交、驾车、步行 所有的Polyline
    public List<Polyline> allPolyLines = new ArrayList<Polyline>();

    public Bitmap startBit, endBit, busBit, walkBit, driveBit;

    public boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        this.mContext = context;
    }

    /**
     * 去掉RouteOverlay在地图上添加的所有Marker和Polyline
     */
    public void removeFromMap() {
        // Removal leaves the marker fields and both lists as they are; only destroyBit resets
        // fields to null.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        destroyBit();
    }

    private void destroyBit(){
        // Each bitmap is recycled and then nulled, so a repeated call skips it instead of
        // recycling it twice.
        if (startBit != null) {
            startBit.recycle();
            startBit = null;
        }

        if (endBit != null) {
            endBit.recycle();
            endBit = null;
        }
        if (busBit != null) {
            busBit.recycle();
            busBit = null;
        }
        if(walkBit != null){
            walkBit.recycle();
            walkBit = null;
        }

        if(driveBit != null){
            driveBit.recycle();
            driveBit = null;
        }
    }

    /**
     * 移动镜头到包含整条路线的视角。
     */
    public void zoomToSpan() {
        // Nothing happens without a start point or a map. getLatLngBounds also reads endPoint, so
        // a null end point throws, the catch below swallows it, and the camera does not move.
        if (startPoint != null) {
            if (mAMap == null)
                return;
            try {
                LatLngBounds bounds = getLatLngBounds();
                // Paddings are read from dimension resources through the application context, not
                // mContext, and are passed in left, right, top, bottom order.
                Resources resources = GlobalUtil.getApplicationContext().getResources();
                int padding_left = resources.getDimensionPixelOffset(R.dimen.mapview_padding_left);
                int padding_right = resources.getDimensionPixelOffset(R.dimen.mapview_padding_right);
                int padding_top = resources.getDimensionPixelOffset(R.dimen.mapview_padding_top);
                int padding_bottom = resources.getDimensionPixelOffset(R.dimen.mapview_padding_bottom);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, padding_left, padding_right,
                        padding_top, padding_bottom));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移动镜头到包含整条路线的视角，各边距额外增加40dp。
     */
    public void zoomToTopSpan(Integer padding_left, Integer padding_right, Integer padding_top, Integer padding_bottom) {
        if (startPoint != null) {
            if (mAMap == null)
                return;

            try {
                LatLngBounds bounds = getLatLngBounds();
                // The Integer arguments are unboxed here, so a null one throws and the camera does
                // not move. Example: if 40dp converts to 80 px, a left padding of 20 becomes 100.
                padding_left += DisplayUtil.dp2px(mContext,40.0F);
                padding_right += DisplayUtil.dp2px(mContext,40.0F);
                padding_top += DisplayUtil.dp2px(mContext,40.0F);
                padding_bottom += DisplayUtil.dp2px(mContext,40.0F);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, padding_left, padding_right,
                        padding_top, padding_bottom));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 返回一个layout的边界。起点到终点的所有点最小外接矩形
     *
     * @return
     */
    public LatLngBounds getLatLngBounds() {
        // Start and end are always included, so the bounds are never empty even with no polylines;
        // both must be non-null. Every point of each recorded line is then added.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        for (Polyline line : allPolyLines) {
            for (LatLng latlng : line.getPoints()) {
                b.include(latlng);
            }
        }
        return b.build();
    }

    /**
     * 在地图上添加一条线
     *
     * @param polylineOptions
     */
    public void addPolyLine(PolylineOptions polylineOptions) {
        // Null options are ignored. mAMap is not checked, so it must be set before this call. Only
        // a non-null returned line is recorded for removal and for the bounds.
        if (polylineOptions == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(polylineOptions);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * 车主线路颜色
     *
     * @return
     */
    public int getSupplyColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * 乘客线路颜色
     *
     * @return
     */
    public int getDemandColor() {
        // Same value as getWalkColor, so passenger and walking lines share a color.
        return Color.parseColor("#0edbc5");
    }

    /**
     * 步行路线颜色
     *
     * @return
     */
    public int getWalkColor() {
        return Color.parseColor("#0edbc5");
    }

    public float getDriverRouteWidth(){
        // Driver lines are wider than passenger lines (18 against 12); the walking overlay also
        // uses this width.
        return 18f;
    }

    public float getPassengerRouteWidth(){
        return 12f;
    }
}
