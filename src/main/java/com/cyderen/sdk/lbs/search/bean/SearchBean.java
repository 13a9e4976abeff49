/*
 * Search result extending the base POI fields with province, city, phone, fee text, star, picture
 * and opening time.
 */
package com.cyderen.sdk.lbs.search.bean;

public class SearchBean extends BaseSearchBean{

    public String provinceName;//湖南省,
    public String cityName;//长沙市,
    public String tel;//"",
    public String feetext;//付费停车场
    public String star;//A,
    public String picInfo;
    public String openTime;
}
