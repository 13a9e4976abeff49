/*
 * Groups POI search results into clusters and draws one marker per cluster on an AMap.
 * startClusters ignores a repeated list and prunes markers whose POI is gone through clearMarks.
 * It then posts message 0 to the clustering thread, where calculateClusters groups the POIs and
 * posts a copy of the result as message 0 to the marker thread for addClusterToMap. The
 * mIsCanceled flag is shared by the caller and both threads, and lets a newer request stop a
 * calculation that is still running. Marker icons come from an LRU cache keyed by cluster size.
 */
package org.calderel.teleri.searchpoi;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.searchpoi.bean.Cluster;

/**
 * 将POI聚合后以marker形式显示在地图上
 */

public class ClusterOverlay {
    public AMap mAMap;
    public Context mContext;
    public List<Cluster> mClusters;
    public int mClusterSize;
    public List<PoiItem> mClusterItems;
    public List<Marker> mAddMarkers = new ArrayList<Marker>();
    public List<Marker> tempMarkers = new ArrayList<Marker>();
    /**
     * Cluster radius in meters, set once in initData from the map's meters per pixel at that
     * moment times mClusterSize pixels. For example, 2.5 m/px and 40 px give 100 m.
     */
    public double mClusterDistance;

    /**
     * Keyed by cluster count and holds at most 80 descriptors.
     */
    public LruCache<Integer, BitmapDescriptor> mLruCache;
    public Handler mMarkerhandler;
    public Handler mSignClusterHandler;
    /**
     * Marker adding runs on the "addMarker" thread and clustering on the "calculateCluster"
     * thread, each through its own Handler. PointSearchUtil quits both when it drops the overlay.
     */
    public HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");
    public HandlerThread mSignClusterThread = new HandlerThread(
            "calculateCluster");
    public float mPXInMeters;
    /**
     * Raised by clearMarks and assignClusters to stop a running calculateClusters before it posts
     * results. It is cleared again by startClusters and at the start of calculateClusters.
     */
    public boolean mIsCanceled = false;
    /**
     * 加载时动画
     */
    public AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);


    public ClusterOverlay(AMap amap, int clusterSize,
            Context context) {
        initData(amap, clusterSize, context);
    }

    public void initData(AMap amap, int clusterSized, Context context) {
        // Called for every entry that leaves the cache, whether evicted or replaced by put, and
        // recycles that entry's bitmap.
        mLruCache = new LruCache<Integer, BitmapDescriptor>(80) {
            @Override
            public void entryRemoved(boolean evicted, Integer key,
                    BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                oldValue.getBitmap().recycle();
            }
        };
        this.mContext = context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        mClusterSize = clusterSized;
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        // The handlers are built on the threads' loopers, so both threads must be started first.
        initThreadHandler();
    }

    /**
     * Matches the drawn markers against a new POI list by POI id. A matched POI is removed from
     * clusterItems, so the caller's list keeps only POIs that have no marker yet; an unmatched
     * marker is removed from the map and from mAddMarkers. For example, drawn A,B and a new list
     * B,C leave marker B and the list C.
     */
    public void clearMarks(List<PoiItem> clusterItems) {
        List<Marker> nmarkers = mAMap.getMapScreenMarkers();
        // Raised before pruning so a calculation already running on the clustering thread does not
        // post clusters for the old list.
        mIsCanceled = true;
        if (mAddMarkers != null && clusterItems != null) {
            // 每个marker的匹配结果在外层循环开始时重置
            boolean flag = false;
            // Walking backwards lets remove(i) run without skipping the next element.
            for (int i = mAddMarkers.size() - 1; i >= 0; i--) {
                flag = false;
                Marker mark = mAddMarkers.get(i);
                // The object is the cluster's PoiItem stored by addSingleClusterToMap.
                PoiItem mPoiItem = (PoiItem) mark.getObject();
                LogUtils.d("dev:marker ="+ mPoiItem.getPoiId()+"---marker="+mPoiItem.getTitle());
                for (int j = clusterItems.size() - 1; j >= 0; j--) {
                    PoiItem poiItem = clusterItems.get(j);
                    if (mPoiItem.getPoiId().equals(poiItem.getPoiId())) {
                        LogUtils.d("dev:2mPoiItem ="+ poiItem.getPoiId()+"---poiItem="+poiItem.getTitle());
                        clusterItems.remove(poiItem);
                        flag = true;
                        break;
                    }
                    flag = false;
                }
                if(!flag){
                    LogUtils.d("dev:222mPoiItem ="+ mPoiItem.getPoiId()+"---poiItem="+mPoiItem.getTitle());

                    mark.remove();
                    mAddMarkers.remove(i);
                }

            }


            // Second pass drops markers that are not in the map's on-screen marker snapshot taken
            // at the top of the method.
            for (int j = mAddMarkers.size() - 1; j >= 0; j--) {
                Marker mark = mAddMarkers.get(j);
                if(!nmarkers.contains(mark)){
                    mark.remove();
                    mAddMarkers.remove(mark);
                }
            }
        }
    }

    /**
     * Both threads can be started only once, so this must run a single time per overlay; getLooper
     * waits until each thread has its looper ready.
     */
    public final void initThreadHandler() {
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        mMarkerhandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(
                mSignClusterThread.getLooper());
    }

    /**
     * Synchronized on this, the same lock addSingleClusterToMap uses for mAddMarkers. Because
     * clearMarks strips already drawn POIs from poiItemList, mClusterItems becomes that reduced
     * list, and the next call compares against it.
     */
    public synchronized void startClusters(List<PoiItem> poiItemList) {
        if(poiItemList == null)
            return;
        LogUtils.d("dev:clusterItems size=="+poiItemList.size());
        if(mClusterItems !=null&&isEquls(mClusterItems,poiItemList))
            return;
        clearMarks(poiItemList);
        for(int i=0;i<poiItemList.size();i++)
            LogUtils.d("dev:onPoiSearched startClusters="+poiItemList.get(i).getPoiId()+"--"+poiItemList.get(i).getTitle());
        LogUtils.d("dev:clusterItems2 size=="+poiItemList.size());

        // Cleared after clearMarks raised it, so the calculation queued below can deliver its
        // result.
        mIsCanceled = false;

        mClusterItems = poiItemList;

        assignClusters();
    }

    /**
     * Returns false when either list is null or empty or the sizes differ. POI ids are compared with equals, so a null
     * id on a list2 item throws.
     */
    public boolean isEquls(List<PoiItem>list1,List<PoiItem>list2){

        if(list1 == null|| list1.size() == 0||list2 == null|| list2.size() != list1.size())
            return false;
        boolean isequal = true;

        // Stops at the first list2 id not found in list1.
        for(PoiItem item2:list2){
            if(!isequal)
                break;
            isequal = false;
            for(PoiItem item1:list1){

                if(item2.getPoiId().equals(item1.getPoiId())){
                    isequal = true;
                    break;
                }
            }
        }
            return isequal;
    }

    /**
     * Runs on the addMarker thread when message 0 arrives.
     */
    public final void addClusterToMap(List<Cluster> list) {
        for(int i=0;i<list.size();i++)
            LogUtils.d("dev:onPoiSearched  addClusterToMap="+list.get(i).getPoiItem().getPoiId()+"--"+list.get(i).getPoiItem().getTitle());
        for (Cluster cluster : list) {
            addSingleClusterToMap(cluster);
        }
        Log.e("dev:","mAddMarkers size="+mAddMarkers.size());
    }

    /**
     * @description 加载mark标记
     */
    public final void addSingleClusterToMap(Cluster cluster) {
        // Anchor 0.5,0.5 centers the icon on the cluster's center.
        LatLng markerPosition = cluster.getCenterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
        .icon(getBitmapDes(cluster.getClusterCount())).position(markerPosition);
        Marker marker = mAMap.addMarker(markerOptions);
        // clearMarks later reads this POI to compare ids.
        marker.setObject(cluster.getPoiItem());
        // Every marker shares this single fade-in animation from alpha 0 to 1.
        marker.setAnimation(mADDAnimation);
        marker.startAnimation();
        cluster.setMarker(marker);
        // Guards the list against clearMarks, which runs on the caller's thread under the same
        // lock.
        synchronized (this) {
            mAddMarkers.add(marker);
        }
    }

    /**
     * Runs on the calculateCluster thread. It makes one greedy pass: each POI joins the first
     * cluster whose center is closer than mClusterDistance, otherwise it starts a new cluster at
     * its own position. With a 100 m radius at zoom 13, two POIs 60 m apart form one cluster of
     * count 2.
     */
    public final void calculateClusters() {
        // Cleared on entry, so only a cancel raised while the loop runs stops it.
        this.mIsCanceled = false;
        mClusters.clear();
        for (PoiItem clusterItem : mClusterItems) {
            if (mIsCanceled) {
                return;
            }
            LatLonPoint latLonPoint = clusterItem.getLatLonPoint();
            LatLng latlng = new LatLng(latLonPoint.getLatitude(),
                    latLonPoint.getLongitude());
            Cluster cluster = getCluster(latlng, mClusters);
            if (cluster != null) {
                cluster.addClusterItem(clusterItem);
            } else {
                cluster = new Cluster(latlng);
                mClusters.add(cluster);
                cluster.addClusterItem(clusterItem);
            }
        }
        // A copy is posted so the next calculation's clear() cannot empty the list while the
        // marker thread reads it.
        List<Cluster> clusters = new ArrayList<Cluster>();
        clusters.addAll(mClusters);
        Message message = Message.obtain();
        // 0: 将聚合结果添加到地图
        message.what = 0;
        message.obj = clusters;
        // Checked again here for a cancel that arrived after the last POI.
        if(mIsCanceled){
            return;
        }

        mMarkerhandler.sendMessage(message);
    }

    public final void assignClusters() {
        mIsCanceled = true;
        // 0: 重新计算聚合
        mSignClusterHandler.removeMessages(0);
        mSignClusterHandler.sendEmptyMessage(0);
    }

    /**
     * Returns null when no cluster is near enough, including when the list is empty.
     */
    public final Cluster getCluster(LatLng markerPosition, List<Cluster> clusters) {
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getCenterLatLng();
            double distance = AMapUtils.calculateLineDistance(markerPosition,
                    clusterCenterPoint);
            Log.e("dev:getCluster","isCluster=="+((distance < mClusterDistance)
                                                   &&(mAMap.getCameraPosition().zoom < 15.0f)));

            // At zoom 15 or above this never matches, so every POI gets its own cluster.
            if ((distance < mClusterDistance)
                    &&(mAMap.getCameraPosition().zoom < 15.0f)) {
                return cluster;
            }

        }
        return null;
    }

    /**
     *marker表示生成方式
     */
    public final BitmapDescriptor getBitmapDes(int num) {
        // num is used only as the cache key; the view built on a miss draws just the shared
        // background drawable.
        BitmapDescriptor bitmap = mLruCache.get(num);

        if (bitmap == null) {
            View markView = new View(mContext);
            markView.setBackground(mContext.getResources().getDrawable(R.drawable.search_madian_bg));
            bitmap = BitmapDescriptorFactory.fromView(markView);
            // A null descriptor is returned as it is and not cached.
            if(bitmap == null)
                return null;
            mLruCache.put(num, bitmap);
        }

        return bitmap;
    }


    /**
     * Runs on the addMarker thread; message.obj is cast according to what.
     */
    class MarkerHandler extends Handler {

        public MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // 添加单个聚合点
                case 1:
                    Cluster sCluster = (Cluster)message.obj;

                    addSingleClusterToMap(sCluster);
                    break;
                // 添加全部聚合点
                case 0:
                    List<Cluster> addClusters = (List<Cluster>)message.obj;
                    addClusterToMap(addClusters);
                    break;
                // 刷新聚合点图标
                case 2:
                    Cluster cluster = (Cluster) message.obj;
                    updateCluster(cluster);
                    break;

            }
        }
    }

    public final void updateCluster(Cluster cluster) {
        // The cluster must already have a marker from addSingleClusterToMap.
        Marker marker = cluster.getMarker();
        marker.setIcon(getBitmapDes(cluster.getClusterCount()));
    }


    /**
     * Runs on the calculateCluster thread, so every clustering pass is serialized there.
     */
    class SignClusterHandler extends Handler {
        public SignClusterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // 计算全部聚合
                case 0:
                    calculateClusters();
                    break;
                // 添加单个POI
                case 1:
                    PoiItem item = (PoiItem)message.obj;
                    // Only appends to the current list; no recalculation is started here.
                    mClusterItems.add(item);
                    Log.i("dev.cluster", "calculate single cluster");
                    break;
            }
        }
    }



}
