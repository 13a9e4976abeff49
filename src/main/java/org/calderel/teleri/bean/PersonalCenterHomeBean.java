/*
 * Holds req_id and data, where data has a vechile_model string and a list of FlowSurPlus entries
 * with surplus, flow_original and unit strings.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PersonalCenterHomeBean {

	public String req_id;
	public PersonalHomeData data;

	public static class PersonalHomeData {
		public ArrayList<FlowSurPlus> flowsurpluses;
		public String vechile_model;
	}

	public static class FlowSurPlus {

		public String pcat_id;
		public String pcat_name;
		public String surplus;
		public String flow_original;
		public String unit;
	}
}
