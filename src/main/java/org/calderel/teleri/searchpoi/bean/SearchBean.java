/*
 * Serializable search record for a keyword or a place. It is held in public fields that also have
 * plain getters and setters, so either can be used to read or change it.
 */
package org.calderel.teleri.searchpoi.bean;

import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.io.Serializable;

/**
 * A searched place or a search (history entry, category): the keyword or place name, where it is,
 * its distance, the search type ("fuzzy" for a keyword search) and the category value.
 */
public class SearchBean implements Serializable {
    public String searchKeyword;
    public String address;
    public String city;
    public String poiId;
    /**
     * searchType and value are free strings; nothing here checks them against known types.
     */
    public String searchType;
    public String value;
    public String remark;
    /**
     * Coordinates and distance are primitives that default to 0, so an unset position reads as 0
     * rather than null; the distance unit comes from whoever fills it in.
     */
    public double lat;
    public double lng;
    public double distance;
    /**
     * Java serialization of a bean with a non-null ext also serializes ext.
     */
    public SdkPoiAroundBean.Ext ext;

    public String getSearchKeyword() { return searchKeyword; }
    public void setSearchKeyword(String searchKeyword) { this.searchKeyword = searchKeyword; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getPoiId() { return poiId; }
    public void setPoiId(String poiId) { this.poiId = poiId; }
    public String getSearchType() { return searchType; }
    public void setSearchType(String searchType) { this.searchType = searchType; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public SdkPoiAroundBean.Ext getExt() { return ext; }
    public void setExt(SdkPoiAroundBean.Ext ext) { this.ext = ext; }
}
