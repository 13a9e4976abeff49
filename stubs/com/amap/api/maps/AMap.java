// Stand-in for the AMap SDK (not served by any registry): the map's state (markers, lines, camera, listeners), kept in memory; no map tiles.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    /** Locate once and move the camera to the fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    final List<Marker> markers = new CopyOnWriteArrayList<>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final MapView view;
    private final Runnable refresh;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    // The SDK's starting camera: Beijing, zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private CameraUpdate pending;
    private Point center;
    private boolean loaded, loadedReported, myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener locationListener = location -> {
        boolean first = myLocation == null;
        myLocation = location;
        // Only the first fix ever moves the camera, and only for LOCATION_TYPE_LOCATE; the SDK's
        // follow and rotate types, which keep the camera on each new fix, have no effect in this
        // stub.
        if (location != null && first && myLocationType == LOCATION_TYPE_LOCATE) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        redraw();
    };

    AMap(MapView view) {
        this.view = view;
        this.refresh = view::refresh;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers, refresh);
        markers.add(m);
        redraw();
        return m;
    }

    /** Adds all markers; with moveToCenter the camera then fits them. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            if (o.getPosition() != null) b.include(o.getPosition());
        }
        if (moveToCenter && !added.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines, refresh);
        polylines.add(p);
        redraw();
        return p;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
        redraw();
    }

    /** The markers whose position is inside the map view (all of them before the view has a size). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        Projection p = getProjection();
        for (Marker m : markers) {
            Point s = m.getPosition() == null ? null : p.toScreenLocation(m.getPosition());
            if (width() == 0 || s != null && s.x >= 0 && s.y >= 0 && s.x <= width() && s.y <= height()) shown.add(m);
        }
        return shown;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.needsViewSize() && width() == 0) {
            pending = update; // applied once the view is laid out
            return;
        }
        camera = update.apply(this);
        redraw();
        CameraPosition c = camera;
        main.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(c);
                cameraChangeListener.onCameraChangeFinish(c);
            }
        });
    }

    /** Goes straight to the end position (nothing to animate without map tiles). */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return camera; }
    public float getMaxZoomLevel() { return 20; }
    public float getMinZoomLevel() { return 3; }
    public Projection getProjection() { return new Projection(this); }
    public UiSettings getUiSettings() { return uiSettings; }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / Projection.world(camera.zoom));
    }

    /** The screen point the camera target is drawn at (the view centre by default). */
    public void setPointToCenter(int x, int y) {
        center = new Point(x, y);
        redraw();
    }

    /** No tiles are drawn, so there is nothing to style. */
    public void setCustomMapStylePath(String path) {}
    /**
     * Ignored like the style path: the SDK switches to the custom style, but this stub draws no
     * tiles.
     */
    public void setMapCustomEnable(boolean on) {}
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { mapTouchListener = l; }

    /** Called on the main thread once the map view has been laid out (at once if it already has). */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
        reportLoaded();
    }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; redraw(); }
    /**
     * The type is stored but only read for the first fix above, so any value other than
     * LOCATION_TYPE_LOCATE just leaves the camera where it is.
     */
    public void setMyLocationType(int type) { myLocationType = type; }

    /** The source is activated while my-location is on and a source is set, as in the SDK. */
    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(locationListener);
    }

    public void setMyLocationEnabled(boolean on) {
        if (on == myLocationEnabled) return;
        myLocationEnabled = on;
        if (locationSource != null) {
            if (on) locationSource.activate(locationListener);
            else locationSource.deactivate();
        }
        redraw();
    }

    // ---- used by MapView ----

    int width() { return view.getWidth(); }
    int height() { return view.getHeight(); }
    float centerX() { return center != null ? center.x : width() / 2f; }
    float centerY() { return center != null ? center.y : height() / 2f; }
    Location myLocation() { return myLocationEnabled ? myLocation : null; }
    MyLocationStyle myLocationStyle() { return myLocationStyle; }
    boolean scrollGestures() { return uiSettings.scrollGestures; }

    private void redraw() { refresh.run(); }

    void loaded() {
        loaded = true;
        if (pending != null) {
            CameraUpdate p = pending;
            pending = null;
            moveCamera(p);
        }
        reportLoaded();
    }

    private void reportLoaded() {
        OnMapLoadedListener l = mapLoadedListener;
        if (!loaded || loadedReported || l == null) return;
        loadedReported = true;
        main.post(l::onMapLoaded);
    }

    View infoWindow(Marker m) {
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(m);
        return v != null || infoWindowAdapter == null ? v : infoWindowAdapter.getInfoContents(m);
    }

    void infoWindowClicked(Marker m) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m);
    }

    void touched(MotionEvent e) {
        if (mapTouchListener != null) mapTouchListener.onTouch(e);
    }

    /** A drag moves the camera by the finger's movement. */
    void drag(float dx, float dy, boolean finished) {
        if (!finished) {
            camera = new CameraPosition(getProjection().fromScreenLocation(
                    new Point(Math.round(centerX() + dx), Math.round(centerY() + dy))), camera.zoom, camera.tilt, camera.bearing);
            redraw();
        }
        if (cameraChangeListener != null) {
            if (finished) cameraChangeListener.onCameraChangeFinish(camera);
            else cameraChangeListener.onCameraChange(camera);
        }
    }

    /** A tap on a marker goes to its click listener (default: show its info window); elsewhere it is a map click. */
    void tap(Marker hit, Point p) {
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) hit.showInfoWindow();
            return;
        }
        for (Marker m : markers) if (m.isInfoWindowShown()) m.hideInfoWindow();
        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreenLocation(p));
    }

    void destroy() {
        setMyLocationEnabled(false);
        main.removeCallbacksAndMessages(null);
        clear();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
