/*
 * Plain holder of two strings read through getters; with no setters, the public fields are
 * assigned directly.
 */
package com.cyderen.sdk.bmbanmaindex;

public class DrivingBehaviorImageModel {

    public String url;//" : 图片的url",
    public String data;//" : "图片的融合信息",

    public String getUrl() {
        return this.url;
    }

    public String getData() {
        return this.data;
    }

}
