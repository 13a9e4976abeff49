// Stand-in for the AMap SDK (not served by any registry): the 2D map, run on the 3D stand-in's map state.
package com.amap.api.maps2d;

import android.view.View;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import java.util.Map;
import java.util.WeakHashMap;

public class AMap {
    private final com.amap.api.maps.AMap map;
    private final UiSettings uiSettings;
    private final Map<com.amap.api.maps.model.Marker, Marker> markers = new WeakHashMap<>();

    AMap(com.amap.api.maps.AMap map) {
        this.map = map;
        this.uiSettings = new UiSettings(map.getUiSettings());
    }

    static com.amap.api.maps.model.LatLng to3d(LatLng p) {
        return p == null ? null : new com.amap.api.maps.model.LatLng(p.latitude, p.longitude);
    }

    private synchronized Marker wrap(com.amap.api.maps.model.Marker m) {
        Marker w = markers.get(m);
        if (w == null) markers.put(m, w = new Marker(m));
        return w;
    }

    public Marker addMarker(MarkerOptions o) {
        com.amap.api.maps.model.MarkerOptions m = new com.amap.api.maps.model.MarkerOptions()
                .position(to3d(o.getPosition())).title(o.getTitle());
        if (o.getIcon() != null) m.icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(o.getIcon().getBitmap()));
        return wrap(map.addMarker(m));
    }

    /**
     * Returns nothing here, unlike the 2D SDK, whose addPolyline returns the Polyline it added to
     * the map.
     */
    public void addPolyline(PolylineOptions o) {
        com.amap.api.maps.model.PolylineOptions p = new com.amap.api.maps.model.PolylineOptions()
                .color(o.getColor()).width(o.getWidth());
        for (LatLng l : o.getPoints()) p.add(to3d(l));
        map.addPolyline(p);
    }

    public void moveCamera(CameraUpdate u) { map.moveCamera(u.update); }
    public void clear() { map.clear(); }
    public void animateCamera(CameraUpdate u) { map.animateCamera(u.update); }
    public UiSettings getUiSettings() { return uiSettings; }

    public void setInfoWindowAdapter(InfoWindowAdapter a) {
        map.setInfoWindowAdapter(a == null ? null : new com.amap.api.maps.AMap.InfoWindowAdapter() {
            @Override public View getInfoWindow(com.amap.api.maps.model.Marker m) { return a.getInfoWindow(wrap(m)); }
            @Override public View getInfoContents(com.amap.api.maps.model.Marker m) { return a.getInfoContents(wrap(m)); }
        });
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        map.setOnInfoWindowClickListener(l == null ? null : m -> l.onInfoWindowClick(wrap(m)));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        map.setOnMarkerClickListener(l == null ? null : m -> l.onMarkerClick(wrap(m)));
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        map.setOnMapClickListener(l == null ? null : p -> l.onMapClick(new LatLng(p.latitude, p.longitude)));
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        map.setOnMapLoadedListener(l == null ? null : l::onMapLoaded);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
