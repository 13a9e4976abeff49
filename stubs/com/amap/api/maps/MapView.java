// Stand-in for the AMap SDK (not served by any registry): a plain map view that draws the lines, markers, my-location and info window on a blank ground (no map tiles).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int DOT = 12;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private Marker infoMarker;
    private int infoRequests;
    private float downX, downY, lastX, lastY;
    private boolean dragging, laidOut;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() { return map; }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("amap.zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(state.getDouble("amap.lat"), state.getDouble("amap.lng")), state.getFloat("amap.zoom")));
        }
    }

    public void onSaveInstanceState(Bundle out) {
        LatLng t = map.getCameraPosition().target;
        out.putDouble("amap.lat", t.latitude);
        out.putDouble("amap.lng", t.longitude);
        out.putFloat("amap.zoom", map.getCameraPosition().zoom);
    }

    /** Nothing runs in the background while shown, so there is nothing to pause or resume. */
    public void onResume() {}

    public void onPause() {}

    /** Turns my-location off (deactivating the location source) and removes everything from the map. */
    public void onDestroy() { map.destroy(); }

    /** Redraws and fetches the info window again when another one was asked for. */
    void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::refresh);
            return;
        }
        Marker shown = null;
        for (Marker m : map.markers) if (m.isInfoWindowShown()) shown = m;
        if (shown != infoMarker || shown != null && shown.getInfoWindowRequests() != infoRequests) {
            if (infoView != null) removeView(infoView);
            infoView = shown == null ? null : map.infoWindow(shown);
            // This stub's fallback window shows the title only; the SDK's default info window also
            // shows the marker's snippet.
            if (infoView == null && shown != null && shown.getTitle() != null) {
                TextView t = new TextView(getContext());
                t.setText(shown.getTitle());
                t.setBackgroundColor(Color.WHITE);
                t.setPadding(16, 8, 16, 8);
                infoView = t;
            }
            infoMarker = shown;
            infoRequests = shown == null ? 0 : shown.getInfoWindowRequests();
            if (infoView != null) {
                Marker m = shown;
                infoView.setOnClickListener(v -> map.infoWindowClicked(m));
                addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (infoView != null && infoMarker != null && infoMarker.getPosition() != null) {
            MarkerOptions o = infoMarker.getOptions();
            Point p = map.getProjection().toScreenLocation(infoMarker.getPosition());
            int w = infoView.getMeasuredWidth(), h = infoView.getMeasuredHeight();
            int x = p.x - w / 2 + o.getInfoWindowOffsetX();
            int y = p.y - Math.round(iconHeight(o) * o.getAnchorV()) - h + o.getInfoWindowOffsetY();
            infoView.layout(x, y, x + w, y + h);
        }
        if (!laidOut && getWidth() > 0) {
            laidOut = true;
            post(map::loaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection pr = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> pts = line.getPoints();
            List<Integer> colors = line.getOptions().getColorValues();
            float w = line.getOptions().getWidth();
            paint.setStrokeWidth(w);
            paint.setPathEffect(line.getOptions().isDottedLine() ? new DashPathEffect(new float[] {w * 2, w * 2}, 0) : null);
            for (int i = 1; i < pts.size(); i++) {
                Point a = pr.toScreenLocation(pts.get(i - 1)), b = pr.toScreenLocation(pts.get(i));
                paint.setColor(colors != null && i - 1 < colors.size() ? colors.get(i - 1) : line.getOptions().getColor());
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setPathEffect(null);
        Location me = map.myLocation();
        if (me != null) {
            MyLocationStyle s = map.myLocationStyle() != null ? map.myLocationStyle() : new MyLocationStyle();
            Point p = pr.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            float r = me.getAccuracy() / map.getScalePerPixel();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.getStrokeWidth());
            paint.setColor(s.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            drawIcon(canvas, s.getMyLocationIcon() == null ? null : s.getMyLocationIcon().getBitmap(), p, 0.5f, 0.5f, 0xFF1E90FF);
        }
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            MarkerOptions o = m.getOptions();
            drawIcon(canvas, o.getIcon() == null ? null : o.getIcon().getBitmap(), pr.toScreenLocation(m.getPosition()),
                    o.getAnchorU(), o.getAnchorV(), Color.RED);
        }
    }

    private void drawIcon(Canvas c, Bitmap icon, Point p, float u, float v, int dotColor) {
        if (icon != null && !icon.isRecycled()) {
            c.drawBitmap(icon, p.x - icon.getWidth() * u, p.y - icon.getHeight() * v, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dotColor);
            c.drawCircle(p.x + DOT * (0.5f - u), p.y + DOT * (0.5f - v), DOT / 2f, paint);
        }
    }

    private static int iconWidth(MarkerOptions o) { return o.getIcon() == null ? DOT : o.getIcon().getBitmap().getWidth(); }

    private static int iconHeight(MarkerOptions o) { return o.getIcon() == null ? DOT : o.getIcon().getBitmap().getHeight(); }

    /** Drags move the map; a tap goes to the marker under the finger, else to the map. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        map.touched(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = map.scrollGestures();
                }
                if (dragging) map.drag(lastX - x, lastY - y, false);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.drag(0, 0, true);
                } else {
                    performClick();
                    map.tap(markerAt(x, y), new Point(Math.round(x), Math.round(y)));
                }
                return true;
            default:
                return true;
        }
    }

    private Marker markerAt(float x, float y) {
        Projection pr = map.getProjection();
        List<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) continue;
            MarkerOptions o = m.getOptions();
            Point p = pr.toScreenLocation(m.getPosition());
            float left = p.x - iconWidth(o) * o.getAnchorU(), top = p.y - iconHeight(o) * o.getAnchorV();
            if (x >= left && x <= left + iconWidth(o) && y >= top && y <= top + iconHeight(o)) return m;
        }
        return null;
    }
}
