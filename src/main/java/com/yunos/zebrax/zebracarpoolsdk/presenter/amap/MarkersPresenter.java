/*
 * Creates AMap markers whose icons are drawn from custom marker views chosen by a type code. Every
 * marker it creates is kept, so all of them can be removed together. The map and the activity
 * context come from the AmapPresenter given to the constructor. The map is read once there, so a
 * later change of map in that presenter is not seen.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.MarkerInfo;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.CenterMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.DemandEndMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.DemandStartMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.MarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.SupplyEndMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.SupplyStartMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.VehicleMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkersPresenter {
    public AmapPresenter mAMapPresenter;
    public AMap mAMap;

    /**
     * createMarker adds every marker it returns to this list; removeMarkers takes each one off the
     * map and then empties the list.
     */
    public List<Marker> mCurrentMarkers = null;

    public MarkersPresenter(AmapPresenter amapActivity) {
        mAMapPresenter = amapActivity;
        mAMap = mAMapPresenter.getAMap();
        mCurrentMarkers = new ArrayList<Marker>();
    }

    /**
     * When the type code has no view, this logs and returns null and adds nothing to the map.
     * Otherwise the marker is placed at the info's position, titled with its name, made
     * non-draggable, and given an info window offset of (0, 30).
     */
    public Marker createMarker(MarkerInfo markerInfo) {
        MarkerView view;
        view = createMarkerView(markerInfo.getInfoType(), markerInfo);
        if (view == null) {
            LogUtil.e("AMAP", " drawMarkers: empty view !!");
            return null;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(markerInfo.getLatlng());
        options.title(markerInfo.getName());
        options.setInfoWindowOffset(0, 30);
        options.draggable(false);
        BitmapDescriptor icon = getBitmapDescriptor(view);
        options.icon(icon);
        // mAMap must be non-null here. The new marker is tracked before it is returned.
        Marker marker = mAMap.addMarker(options);
        mCurrentMarkers.add(marker);

        return marker;
    }

    public void removeMarkers() {
        if (mCurrentMarkers != null) {
            for (int i = 0; i < mCurrentMarkers.size(); i++) {
                mCurrentMarkers.get(i).remove();
            }
            mCurrentMarkers.clear();
        }
    }

    private BitmapDescriptor getBitmapDescriptor(MarkerView view) {
        // Renders the view into a bitmap for the icon; a new view and bitmap are made for every
        // marker.
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Codes 0 to 5 map in order to the SupplyStart, SupplyEnd, DemandStart, DemandEnd, Vehicle and
     * Center marker views. Any other code yields null.
     */
    private MarkerView createMarkerView(int type, MarkerInfo markerInfo) {
        MarkerView markerView = null;
        switch (type) {
            case 0:
                markerView = new SupplyStartMarkerView(mAMapPresenter.getActivityContext());
                break;
            case 1:
                markerView = new SupplyEndMarkerView(mAMapPresenter.getActivityContext());
                break;
            case 2:
                markerView = new DemandStartMarkerView(mAMapPresenter.getActivityContext());
                break;
            case 3:
                markerView = new DemandEndMarkerView(mAMapPresenter.getActivityContext());
                break;
            case 4:
                markerView = new VehicleMarkerView(mAMapPresenter.getActivityContext());
                break;
            case 5:
                markerView = new CenterMarkerView(mAMapPresenter.getActivityContext());
                break;
            default:
                break;
        }
        return markerView;
    }
}
