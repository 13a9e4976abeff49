/*
 * Runs an AMap POI search by type and shows the results on the map, either handing them to a
 * ClusterOverlay or drawing one plain marker per item. init must run before doSearch, since it
 * builds the query and the PoiSearch whose async callback lands in onPoiSearched. Plain markers
 * are tracked in mAddMarkers and one highlighted marker is kept in clickMarker. pointStyleStatus
 * records whether that highlight is active, and while it is, fresh results are not drawn unless
 * clustering is on. Items whose POI id matches the enclosure data are dropped before drawing.
 */
package org.calderel.teleri.searchpoi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class PointSearchUtil implements PoiSearch.OnPoiSearchListener {

    public PoiSearch.Query query;
    public Context mContext;
    public AMap aMap;
    public MapView mMapView;
    /**
     * Each search asks for page 1 with up to 30 items, and pageNum is not changed anywhere in this
     * class.
     */
    public int pageNum = 1;
    public int pageSize = 30;

    public PointSearchUtil(Context context, MapView mapView, AMap aMap) {
        mContext = context;
        mMapView = mapView;
        this.aMap = aMap;
    }

    public PoiSearch poiSearch;

    public void init(String poiType) {
        // The keyword and city are empty, so the type string alone drives the query; each call
        // builds a new query and PoiSearch.
        query = new PoiSearch.Query("", poiType, "");
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);

        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
    }

    /**
     * Requires init first, because poiSearch is null until then; results arrive later through
     * onPoiSearched.
     */
    public void doSearch(PoiSearch.SearchBound bound) {
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Set true after the first plain-marker draw and not reset in this class.
     */
    public boolean isOnePointLoadSuccess;

    public boolean getOnePointLoadSuccess() {
        return isOnePointLoadSuccess;
    }
    /*直接显示点*/


    public ClusterOverlay clusterOverlay;
    /**
     * Passed as-is to each new ClusterOverlay.
     */
    public int clusterSize = 100;
    public boolean isOpenCluster;

    /**
     * 是否需要聚合显示
     *
     * @param openCluster
     */
    public void isOpenCluster(boolean openCluster) {
        isOpenCluster = openCluster;
        if (clusterOverlay != null) {
            // The dropped overlay's marker and clustering threads end with it.
            clusterOverlay.mMarkerHandlerThread.quit();
            clusterOverlay.mSignClusterThread.quit();
        }
        clusterOverlay = null;
        // Turning clustering off leaves clusterOverlay null, which sends later results to
        // addMarkToMap.
        if (openCluster) {
            clusterOverlay = new ClusterOverlay(mMapView.getMap(), clusterSize,
                    mContext);
        }
    }

    public ArrayList<SdkPoiAroundBean.PoiAroundInfo> enclosureDatas;

    public void setEnclosureDatas(ArrayList<SdkPoiAroundBean.PoiAroundInfo> enclosureDatas) {
        this.enclosureDatas = enclosureDatas;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any code other than 1000, a null result or a result without a query ends the callback
        // with the map untouched.
        boolean isWh = true;
        if (rCode != 1000) {
            isWh = false;
        } else if (poiResult == null) {
            isWh = false;
        } else if (poiResult.getQuery() == null) {
            isWh = false;
        }
        if (!isWh) {
            return;
        }
        final ArrayList<PoiItem> poiItems = poiResult.getPois();

        if (poiItems != null && poiItems.size() > 0) {
            LogUtils.d("lei:", "poiItems==" + poiItems.size());
            // Clustering takes priority; without it, results are drawn only in the normal style,
            // so they are dropped while a highlight is active.
            if (isOpenCluster && clusterOverlay != null) {
                clusterOverlay.startClusters(poiItems);
            } else if (pointStyleStatus == normalStyle) {
                addMarkToMap(poiItems);
            }
        } else {
            LogUtils.d("lei:", "未搜索到相关数据");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


    /*添加点*/

    public ArrayList<PoiItem> mClusterItems;
    public List<Marker> mAddMarkers = new ArrayList<>();
    public Marker clickMarker = null;

    /**
     * Replaces the plain markers with one per item. The list passed in is trimmed in place and
     * then kept as mClusterItems, so the next duplicate check compares against the trimmed list.
     */
    public void addMarkToMap(final ArrayList<PoiItem> clusterItems) {
        if (clusterItems == null) {
            return;
        }
        // Clearing happens only after this check, so results with an unchanged id set keep their
        // current markers.
        if (isEquls(mClusterItems, clusterItems)) {//去重
            return;
        }
        clearAllMarkers(false);
        // The highlighted marker already shows its item, so that item is taken out to avoid
        // drawing it twice.
        if (clickMarker != null) {
            PoiItem f = (PoiItem) clickMarker.getObject();
            if (clusterItems.contains(f)) {
                clusterItems.remove(f);
            }
        }
        mClusterItems = clusterItems;

        // drop items that are already part of the enclosure data
        if (enclosureDatas != null) {
            // Walking backwards keeps the indexes of unvisited items valid after remove(i), and
            // the break stops a second removal at the same index.
            for (int i = clusterItems.size() - 1; i >= 0; i--) {
                PoiItem poiItem = clusterItems.get(i);
                for (int num = enclosureDatas.size() - 1; num >= 0; num--) {
                    SdkPoiAroundBean.PoiAroundInfo mPoiAroundInfo = enclosureDatas.get(num);
                    if (mPoiAroundInfo != null) {
                        if (poiItem.getPoiId().equals(mPoiAroundInfo.poiId)) {
                            clusterItems.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        for (PoiItem item : clusterItems) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());

            Marker marker = aMap.addMarker(getMarkerOptions(mContext, latLng));
            // The attached PoiItem is what updateMainPointSelectStyle copies onto the highlighted
            // marker.
            marker.setObject(item);
            mAddMarkers.add(marker);
        }
        isOnePointLoadSuccess = true;

    }

    /**
     * Returns true only when both lists are non-empty, have the same size, and every id in
     * clusterItems appears in mClusterItems. The check runs one way, so ids [a, a] against [a, b]
     * give true, and two empty lists give false.
     */
    public boolean isEquls(List<PoiItem> mClusterItems, List<PoiItem> clusterItems) {
        if (mClusterItems == null
                || mClusterItems.size() == 0
                || clusterItems == null
                || clusterItems.size() == 0) {
            return false;
        }
        if (mClusterItems.size() != clusterItems.size()) {
            return false;
        }
        //对比 poiID
        boolean isEquls = true;
        for (PoiItem it : clusterItems) {
            if (!isEquls) {
                break;
            }
            boolean found = false;
            for (PoiItem ij : mClusterItems) {
                if (it.getPoiId().equals(ij.getPoiId())) {
                    found = true;
                    break;
                }
            }
            isEquls = found;
        }
        return isEquls;
    }

    public boolean changeSearchCondition() {
        // For example, a scale of 60 per pixel gives 6000, above 5000, so markers are cleared and
        // the caller skips the search; 40 per pixel gives 4000 and the search goes ahead.
        float zoom = aMap.getScalePerPixel() * 100;
        if (zoom > 5000) {
            clearAllMarkers(false);
            return false;
        }
        return true;
    }

    /**
     * Plain markers are always removed. The highlighted marker is removed too when isNeedClick is
     * true or no highlight is active; in the select style with isNeedClick false it survives and
     * the style stays select.
     */
    public void clearAllMarkers(boolean isNeedClick) {
        if (mAddMarkers != null) {
            for (int i = 0; i < mAddMarkers.size(); i++) {
                mAddMarkers.get(i).remove();
            }
            mAddMarkers.clear();
        }
        if (isNeedClick || pointStyleStatus == normalStyle) {
            if (clickMarker != null) {
                clickMarker.remove();
                clickMarker = null;
            }
            pointStyleStatus = normalStyle;
        }
        LoggerUtils.d("lei: clearAllMarkers= size=" + mAddMarkers.size());
    }

    public int normalStyle = 1;
    public int selectStyle = 2;
    public int pointStyleStatus = normalStyle;

    /**
     * Draws a highlighted copy of the given marker at its position with the same attached object,
     * replacing any earlier highlight. Setting selectStyle first stops later unclustered results
     * from being drawn while the highlight stands.
     */
    public void updateMainPointSelectStyle(Marker addMark) {
        pointStyleStatus = selectStyle;
        if (clickMarker != null) {
            clickMarker.remove();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_point_layout, null);
        view.findViewById(R.id.search_madian_bg).setBackground(UIUtils.getResources().getDrawable(R.drawable.search_madian_click_bg));
        BitmapDescriptor bitmapDan = BitmapDescriptorFactory.fromView(view);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(bitmapDan)
                .position(addMark.getPosition());
        Marker mainMark = aMap.addMarker(markerOptions);
        mainMark.setObject(addMark.getObject());
        if (mAddMarkers.contains(addMark)) {//如果是列不marker就直接删除,不是就是地图POI点击的marker
            mAddMarkers.remove(addMark);
            addMark.remove();
        }
        clickMarker = mainMark;
    }

    /**
     * Keeps the same marker but swaps its icon back to the plain one; it is not returned to
     * mAddMarkers, so clearAllMarkers reaches it only through clickMarker.
     */
    public void updateMainPointNormalStyle() {
        pointStyleStatus = normalStyle;
        if (clickMarker != null) {
            clickMarker.setIcon(getBitmapDes(mContext));
            clickMarker.setVisible(true);
            clickMarker.showInfoWindow();
        }
    }

    public final BitmapDescriptor getBitmapDes(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_point_layout, null);

        BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromView(view);
        if (bitmapDes == null) {
            return null;
        }
        return bitmapDes;
    }

    public MarkerOptions getMarkerOptions(Context context, LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getBitmapDes(context))
                .position(latLng);
        return markerOptions;
    }

    /**
     * Returns the visible region's corners in the order far-left, far-right, near-left,
     * near-right, or an empty list for a null map; SearchUtils passes this list to
     * PoiSearch.SearchBound.
     */
    public List<LatLonPoint> getVisibleArea(AMap aMap) {
        List<LatLonPoint> visibleArea = new LinkedList<LatLonPoint>();
        if (aMap == null) {
            return visibleArea;
        }
        LatLng farLeftLatLng, farRightLatLng, nearLeftLatLng, nearRightLatLng;
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        farLeftLatLng = visibleRegion.farLeft;
        LatLonPoint farLeft = new LatLonPoint(farLeftLatLng.latitude, farLeftLatLng.longitude);
        visibleArea.add(farLeft);
        farRightLatLng = visibleRegion.farRight;
        LatLonPoint farRight = new LatLonPoint(farRightLatLng.latitude, farRightLatLng.longitude);
        visibleArea.add(farRight);
        nearLeftLatLng = visibleRegion.nearLeft;
        LatLonPoint nearLeft = new LatLonPoint(nearLeftLatLng.latitude, nearLeftLatLng.longitude);
        visibleArea.add(nearLeft);
        nearRightLatLng = visibleRegion.nearRight;
        LatLonPoint nearRight = new LatLonPoint(nearRightLatLng.latitude, nearRightLatLng.longitude);
        visibleArea.add(nearRight);
        return visibleArea;
    }

}
