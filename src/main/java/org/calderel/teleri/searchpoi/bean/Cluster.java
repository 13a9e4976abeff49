/*
 * Groups POI items under one fixed map coordinate, with an optional map marker attached later.
 * Items are kept in the order they were added, the count is the size of that list, and the first
 * item added stands for the whole group.
 */
package org.calderel.teleri.searchpoi.bean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表一个聚合点的模型
 */
public class Cluster {

    public LatLng mLatLng;

    public List<PoiItem> mClusterItems;

    public Marker mMarker;

    public Cluster(LatLng latLng){
        mLatLng=latLng;
        mClusterItems= new ArrayList<PoiItem>();
    }

    /**
     * 添加聚合点
     */

    public void addClusterItem(PoiItem item){
        mClusterItems.add(item);
    }

    /**
     * 返回聚合点的数量
     */

    public int getClusterCount(){
        return mClusterItems.size();
    }

    /**
     * 返回此聚合点的中心坐标
     */

    public LatLng getCenterLatLng(){
        return mLatLng;
    }

    public void setMarker(Marker marker){
        mMarker=marker;
    }

    public Marker getMarker() {
        return mMarker;
    }

    /**
     * Returns null when no item has been added yet; otherwise it returns the first item added.
     */
    public PoiItem getPoiItem(){
        if (mClusterItems == null || mClusterItems.size() == 0) {
            return null;
        }
        return mClusterItems.get(0);
    }
}
