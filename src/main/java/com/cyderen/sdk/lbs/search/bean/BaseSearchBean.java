package com.cyderen.sdk.lbs.search.bean;

import java.io.Serializable;

/**
 * Serializable, so every field added here or in subclasses must be serializable too.
 */
public class BaseSearchBean implements Serializable {
    public String districtName;
    public String poiId;//POI id
    public String poiName;//<b>索菲特</b>大酒店,
    public String address;//地址
    public String category;//出行:酒店:酒店相关:星级酒店 分类编码
    public double lng;
    public double lat;
    public double distance; //0，距离
    public String spId; //0,服务商编码
}
