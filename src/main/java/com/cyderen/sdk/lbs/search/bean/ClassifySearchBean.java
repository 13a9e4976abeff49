/*
 * Plain holder for one category entry: category, name, icon and tips.
 */
package com.cyderen.sdk.lbs.search.bean;

public class ClassifySearchBean {
    public String category;//P生活服务,
    public String name;//邮局,
    public String icon;//icon
    public String tips;
}
