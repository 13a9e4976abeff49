/*
 * Manages the markers of a nearby-POI search on an AMap: a center marker, one marker per POI keyed
 * by its index in pointList, a highlighted clicked marker and a user-location marker. setPointList
 * clears the old markers and stores the new list, addToMap draws them, and zoomToSpanWithCenter
 * fits the camera around the center point. Selecting a POI swaps its marker for one with the
 * selected background and gives the previous one the normal background again. Each icon is made by
 * inflating a layout, setting foreground and background images and rendering it to a bitmap.
 */
package org.calderel.teleri.searchpoi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Gaode UI SDK将marker相关功能封装到此类里。
 */

public class MarkerOverlay {
    public ArrayList<SdkPoiAroundBean.PoiAroundInfo> pointList = new ArrayList<SdkPoiAroundBean.PoiAroundInfo>();
    public AMap aMap;

    /**
     * The center marker is tagged -1 in setCenterPoint, and moveCenterMarker treats a tag of -2 as
     * not clickable.
     */
    public Marker centerMarker,clickMarker,userMarker;
    public BitmapDescriptor centerDescriptor;
    public LatLng centerPoint;
    public boolean isShowCenterMark = true;
    /**
     * Category icon of the clicked POI, kept so its marker can be redrawn with the normal
     * background later.
     */
    public int clickMarkerIcon;
    /**
     * Lets zoomToSpanWithCenter re-create the center marker on its first call only.
     */
    public boolean isInit;
    /**
     * Keys are pointList indices from addToMap or ids passed to selectMarkerStyle.
     */
    public Map<Integer, Marker> mMapMarkers = new HashMap<>();

    public MarkerOverlay(AMap amap) {
        aMap = amap;
        isInit = false;
    }

    /**
     * The old center marker is removed even when the new one is hidden; in that case the removed
     * marker stays in centerMarker and is returned.
     */
    public Marker setCenterPoint(LatLng centerPoint,BitmapDescriptor centerDes,boolean isShowCenterMark){
        this.centerPoint = centerPoint;
        this.isShowCenterMark = isShowCenterMark;
        if(this.centerMarker != null)
            centerMarker.remove();
        if(isShowCenterMark){
            centerDescriptor = centerDes;
            centerMarker = aMap.addMarker(new MarkerOptions()
            .anchor(0.5f, 0.5f)
            .icon(centerDescriptor)
            .position(this.centerPoint));
            // -1 tells it apart from POI markers, whose objects are indices 0 and up.
            centerMarker.setObject(-1);
            centerMarker.showInfoWindow();
        }
        return centerMarker;
    }

    /**
     * Replaces the center marker with a new one at the same point and carries over its tag object.
     */
    public void moveCenterMarker(){
        if(isShowCenterMark&&centerMarker!=null){
            Object mark = centerMarker.getObject();
            if(centerMarker!= null)
                centerMarker.remove();
            centerMarker = aMap.addMarker(new MarkerOptions()
            .anchor(0.5f, 0.5f)
            .icon(centerDescriptor)
            .position(centerPoint));
            centerMarker.setObject(mark);
            centerMarker.showInfoWindow();
            if(mark .equals(-2))
                centerMarker.setClickable(false);
        }
    }

    /**
     * removeFromMap also removes the center and clicked markers. The elements are copied into
     * pointList, and this is returned so addToMap can be chained.
     */
    public MarkerOverlay setPointList(
            ArrayList<SdkPoiAroundBean.PoiAroundInfo> list) {
        removeFromMap();
        pointList.clear();
        pointList.addAll(list);
        return this;
    }

    /**
     * Null entries are skipped but their index still advances, so keys keep matching pointList
     * positions. An exception stops the loop and leaves the markers added so far.
     */
    public void addToMap() {
        try {
            for (int i = 0; i < pointList.size(); i++) {
                if (pointList.get(i) == null) {
                    continue;
                }
                Marker marker = aMap.addMarker(getSingeMarkerOption(pointList.get(i)));
                // The index lets a tapped marker be mapped back to pointList.get(i).
                marker.setObject(i);
                mMapMarkers.put(i,marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到一个已有对应图标的点标记
     *
     */
    public MarkerOptions getSingeMarkerOption(
            SdkPoiAroundBean.PoiAroundInfo poiInfo) {
        if (poiInfo == null)
            return null;
        LatLng latLng = new LatLng(poiInfo.lat, poiInfo.lng);
        MarkerOptions marker = getNomalMarkerOptions(latLng,getMarkerIconImageResource(poiInfo.category));
        return marker;
    }

    /**
     * Codes are checked in the order shown, so a category containing several of them gets the
     * first match; null or no match gives the generic icon.
     */
    public int getMarkerIconImageResource(String category) {
        if (category != null) {
            // 停车场
            if (category.contains("1509"))
                return R.drawable.search_park;

            // 充电站
            if (category.contains("0111"))
                return R.drawable.charging_icon;

            // 加油站
            if (category.contains("0101"))
                return R.drawable.gas_station_icon;
        }
        return R.drawable.search_icon_other;
    }

    /**
     * 重新添加中心点标记，并将点击的标记恢复为普通图标
     */
    public void selectCenterMarker(){
        moveCenterMarker();
        if(clickMarker!= null){
            // clickMarker keeps its reference; only its icon changes.
            clickMarker.setIcon(getBitmapDescriptor(R.drawable.search_onter,clickMarkerIcon));
            clickMarker.setVisible(true);
            clickMarker.showInfoWindow();
        }
    }

    /**
     * If id already has a marker that is not the center one, that marker is replaced by a new
     * selected-style marker with the same position and object. Otherwise a new selected marker
     * tagged with id is added. In both paths the previous clicked marker first gets its normal
     * background back.
     */
    public void selectMarkerStyle(SdkPoiAroundBean.PoiAroundInfo info,int id,boolean isShowWindow){
        if(info == null)
            return;
        if(mMapMarkers.containsKey(id)){
            Marker baeMarker =  mMapMarkers.get(id);
            if(baeMarker!=null&&baeMarker.equals(centerMarker))
                return;
            if(clickMarker!= null){
                clickMarker.setIcon(getBitmapDescriptor(R.drawable.search_onter,clickMarkerIcon));
            }
            // Updated only after the previous marker was restored with the old value.
            clickMarkerIcon = getMarkerIconImageResource(info.category);
            MarkerOptions d = getSelectMarkerOptions(baeMarker.getPosition(),clickMarkerIcon);
            Marker newAddedMarker = aMap.addMarker(d);
            newAddedMarker.setObject(baeMarker.getObject());
            baeMarker.remove();
            mMapMarkers.remove(id);
            mMapMarkers.put(id, newAddedMarker);
            clickMarker = newAddedMarker;
        }else{
            if(clickMarker!= null){
                clickMarker.setIcon(getBitmapDescriptor(R.drawable.search_onter,clickMarkerIcon));
            }

            MarkerOptions markerOptions = getSelectMarkerOptions(new LatLng(info.lat, info.lng), getMarkerIconImageResource(info.category));
            clickMarker = aMap.addMarker(markerOptions);
            clickMarker.setObject(id);
            mMapMarkers.put(id, clickMarker);
        }
        // Re-adding the user marker with move=true also pans the camera to it.
        if(userMarker!= null)
            addUserLocationMarker(userMarker.getPosition(), true,isShowWindow);
    }

    /**
     * 得到一个已有对应图标的点标记
     *
     */
    public MarkerOptions getSelectMarkerOptions(LatLng latLng,int drawbleID) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);

        marker.icon(getBitmapDescriptor(R.drawable.search_mark_select,drawbleID));
        return marker;
    }

    public MarkerOptions getNomalMarkerOptions(LatLng latLng,int drawbleID) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        marker.icon(getBitmapDescriptor(R.drawable.search_onter,drawbleID));
        return marker;
    }

    /**
     * A zero id leaves the layout's own image for that slot. A new view and bitmap are built on
     * every call, with no caching.
     */
    public BitmapDescriptor getBitmapDescriptor(int bgID,int drawbleID){
        View markView = View.inflate(ZXQApplication.getContext(),R.layout.search_meark_layout, null);
        ImageView imageView = (ImageView) markView.findViewById(R.id.search_marck_iv);
        if(drawbleID != 0)
            imageView.setImageResource(drawbleID);
        if(bgID != 0){
            imageView = (ImageView) markView.findViewById(R.id.search_mark_bg);
            imageView.setImageResource(bgID);
        }
        return BitmapDescriptorFactory
        .fromBitmap(convertViewToBitmap(markView));
    }
    //将ClickMarker 恢复统一状态
    public void clearClickMarke(){
        if(clickMarker!= null){
            View markView = View.inflate(ZXQApplication.getContext(),R.layout.search_meark_layout, null);
            ImageView imageView = (ImageView) markView.findViewById(R.id.search_marck_iv);
            imageView.setImageResource(clickMarkerIcon);
            Bitmap clickBitmap = convertViewToBitmap(markView);
            clickMarker.setIcon(BitmapDescriptorFactory
            .fromBitmap(clickBitmap));
            clickMarker.setVisible(true);
            clickMarker.showInfoWindow();
        }
    }

    /**
     * centerMarker is removed from the map but its reference is kept, while clickMarker is set to
     * null.
     */
    public void removeFromMap() {
        Iterator<Marker> iter = mMapMarkers.values().iterator();
        while (iter.hasNext()) {
            Marker marker = iter.next();
            marker.remove();
        }
        mMapMarkers.clear();
        //删除中心点标记
        if(centerMarker != null){
            centerMarker.remove();
        }
        if(clickMarker!= null){
            clickMarker.remove();
            clickMarker= null;
        }
    }

    /**
     * 根据Marker的中心点为中心缩放地图，使Marker都显示在可视界面
     */

    public void zoomToSpanWithCenter(int left_reight,int padding_top,int padding_buttom,boolean isZoom) {
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null)
                return;
            if(isShowCenterMark&&centerMarker!=null){
                centerMarker.setVisible(true);
                centerMarker.showInfoWindow();
            }
            LogUtils.d("dev:zoomToSpanWithCenter","content="+centerPoint.latitude+"---"+centerPoint.longitude+"---padding_buttom=="+padding_buttom+"---left_reight=="+left_reight);
            LatLngBounds bounds = getLatLngBounds(centerPoint,pointList);
            if(isZoom){
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, UIUtils.dip2px(left_reight), UIUtils.dip2px(left_reight), UIUtils.dip2px(90), padding_buttom));
            }else{
                aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,UIUtils.dip2px(left_reight), UIUtils.dip2px(left_reight), UIUtils.dip2px(90), padding_buttom));
            }
            // Only the first call re-creates the center marker.
            if(!isInit){
                isInit = true;
                moveCenterMarker();
            }
        }
    }

    /**
     * 根据周围点和中心 组织要显示的区域
     *
     */
    public final LatLngBounds getLatLngBounds(LatLng centerPoint,ArrayList<SdkPoiAroundBean.PoiAroundInfo> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (centerPoint == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i) == null) {
                continue;
            }
            LatLng latLng = new LatLng(pointList.get(i).lat,
                    pointList.get(i).lng);
            // 以中心点对称的点，保证中心点位于区域中央
            LatLng otherLatLng = new LatLng(centerPoint.latitude *2 - latLng.latitude, centerPoint.longitude *2- latLng.longitude);
            b.include(latLng);
            b.include(otherLatLng);
        }
        return b.build();
    }

    /**
     * UNSPECIFIED specs let the view take its natural size before layout; the bitmap returned is
     * the view's own drawing cache.
     */
    public Bitmap convertViewToBitmap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * @param point 当前位置的经纬度
     */
    public void addUserLocationMarker(LatLng point,boolean move, boolean isShowWindow) {
        if (userMarker != null) {
            userMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
        .decodeResource(ZXQApplication.getContext().getResources(), R.drawable.search_current)));

        userMarker = aMap.addMarker(markerOptions);
        if (move) {
            if(isShowWindow)
                aMap.setPointToCenter(DisplayUtil.getDisplayWidth()/2, UIUtils.dip2px(310));
            else
                aMap.setPointToCenter(DisplayUtil.getDisplayWidth()/2, UIUtils.dip2px(210));
            aMap.animateCamera(CameraUpdateFactory.newLatLng(point));
        }
    }
}
