/*
 * Public fields nest as data, then CityBean.citys, a list of City entries that each pair a city
 * string with a province string.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class SelectCityBean {
	    public CityBean data;
	    public String req_id;
	    public static class CityBean {
	        public ArrayList<City> citys;
	    }
	    public static class City {
	        public String city;
	        public String province;
	    }
	}
