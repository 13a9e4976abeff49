/*
 * Wraps a list of bound vehicles under data, beside req_id; each entry carries model_name,
 * relation, vehicle_no and vin strings.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PersonalCenterCarListBean {

	public CarListData data;
	public String req_id;

	public static class CarListData {
		public ArrayList<CarInfoInList> bound_vin_list;
	}

	public static class CarInfoInList {
		public String model_name;
		public String relation;
		public String vehicle_no;
		public String vin;
	}
}
