// Stand-in for the AMap SDK (not served by any registry): a marker on the map, kept in its map's marker list.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.model.animation.Animation;
import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable animationEnd = this::endAnimation;
    private Object object;
    private boolean clickable = true, infoWindowShown;
    private int infoWindowRequests;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by the map: owner is the map's marker list, onChange redraws the map. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = options.copy();
        this.owner = owner;
        this.onChange = onChange;
    }

    public MarkerOptions getOptions() { return options; }
    public LatLng getPosition() { return options.position; }
    public void setPosition(LatLng p) { options.position = p; onChange.run(); }
    public String getTitle() { return options.title; }
    public void setTitle(String title) { options.title = title; onChange.run(); }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; onChange.run(); }
    public void setAnchor(float u, float v) { options.anchorU = u; options.anchorV = v; onChange.run(); }
    public boolean isVisible() { return options.visible; }
    public void setVisible(boolean visible) { options.visible = visible; onChange.run(); }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    private float rotateAngle;
    public float getRotateAngle() { return rotateAngle; }
    public void setRotateAngle(float angle) { rotateAngle = angle; onChange.run(); }

    /** Drawn last, so above the other markers. */
    public void setToTop() {
        if (owner.remove(this)) owner.add(this);
        onChange.run();
    }

    public void remove() {
        infoWindowShown = false;
        main.removeCallbacks(animationEnd);
        owner.remove(this);
        onChange.run();
    }

    public void destroy() { remove(); }

    /** One info window at a time, as in the SDK; each call has the map ask its adapter for the window again. */
    public void showInfoWindow() {
        for (Marker m : owner) m.infoWindowShown = false;
        infoWindowShown = owner.contains(this);
        infoWindowRequests++;
        onChange.run();
    }

    public void hideInfoWindow() { infoWindowShown = false; onChange.run(); }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    /** Grows each time showInfoWindow is called. */
    public int getInfoWindowRequests() { return infoWindowRequests; }

    public void setAnimation(Animation animation) { this.animation = animation; }
    public void setAnimationListener(Animation.AnimationListener l) { animationListener = l; }

    /** Reports the start now and the end after the animation's duration, on the main thread. */
    public void startAnimation() {
        if (animation == null) return;
        main.removeCallbacks(animationEnd);
        if (animationListener != null) animationListener.onAnimationStart();
        main.postDelayed(animationEnd, animation.getDuration());
    }

    private void endAnimation() {
        if (animationListener != null) animationListener.onAnimationEnd();
    }
}
