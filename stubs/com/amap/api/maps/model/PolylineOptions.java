// Stand-in for the AMap SDK (not served by any registry): the points and look of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    int color = 0xFF000000;
    float width = 10;
    boolean dotted;

    public PolylineOptions add(LatLng... p) { for (LatLng l : p) points.add(l); return this; }
    public PolylineOptions addAll(Iterable<LatLng> p) { for (LatLng l : p) points.add(l); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    /** One colour per segment, as the SDK does. */
    public PolylineOptions colorValues(List<Integer> colors) { colorValues = colors; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions setDottedLine(boolean dotted) { this.dotted = dotted; return this; }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public List<Integer> getColorValues() { return colorValues; }
    public float getWidth() { return width; }
    public boolean isDottedLine() { return dotted; }
}
