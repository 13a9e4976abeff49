/*
 * Plain holder pairing an int bizId with a name and spId.
 */
package com.cyderen.sdk.lbs.search.bean;

public class SpItemBean {
    public int bizId;
    public String name;
    public String spId;
}
