/*
 * Plain holder that pairs a coordinate from the AMap search library with the map Marker drawn for
 * it. It also carries the text shown with the point (address, friend name, photo URL and creation
 * time), a source string and a selected flag. Getters and setters do no conversion or checks, so
 * every field starts null or false until a caller sets it.
 */
package org.calderel.teleri.bean;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;

/** A point shown on the position map (car, owner, friend): its place, address, marker and the tag of its icon. */
public class LatLonPointBean {
    /**
     * LatLonPoint comes from the search package, while Marker comes from the maps package, so
     * drawing this point needs the coordinate converted by the caller.
     */
    private LatLonPoint mPoint;
    private String mAddress;
    private String tag;
    private String source;
    private Marker marker;
    private String mFriName;
    private String mPhotoUrl;
    private String createTime;
    private boolean selected;

    /**
     * Accessor names keep the fields' m prefix, so bean tools see properties called mPoint,
     * mAddress, mFriName and mPhotoUrl.
     */
    public LatLonPoint getmPoint() { return mPoint; }
    public void setmPoint(LatLonPoint mPoint) { this.mPoint = mPoint; }
    public String getmAddress() { return mAddress; }
    public void setmAddress(String mAddress) { this.mAddress = mAddress; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public Marker getMarker() { return marker; }
    public void setMarker(Marker marker) { this.marker = marker; }
    public String getmFriName() { return mFriName; }
    public void setmFriName(String mFriName) { this.mFriName = mFriName; }
    public String getmPhotoUrl() { return mPhotoUrl; }
    public void setmPhotoUrl(String mPhotoUrl) { this.mPhotoUrl = mPhotoUrl; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    /**
     * The selected flag has no effect inside this class; only setSelected changes it.
     */
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
