/*
 * Holds two public string fields, a city name and a zip code.
 */
package org.calderel.teleri.searchpoi.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class AllCityBean {
    public String CityName;
    public String ZipCode;
}
