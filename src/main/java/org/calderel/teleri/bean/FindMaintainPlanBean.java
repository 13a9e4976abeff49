/*
 * Maintenance-plan response. Data holds a list of plan entries, each with a date, a mileage and a
 * list of parts, and each part has an id, name and status. Every level overrides toString, so
 * printing the top bean prints the whole tree.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 获取保养计划的bean
 * 
 */
public class FindMaintainPlanBean {
	/**
	 * Printing data calls FindMaintainPlanData.toString, which prints the list. ArrayList's
	 * toString then calls each element's toString in turn.
	 */
	@Override
	public String toString() {
		return "FindMaintainPlanBean [data=" + data + ", req_id=" + req_id
				+ "]";
	}

	public FindMaintainPlanData data;
	public String req_id;

	public static class FindMaintainPlanData {

		@Override
		public String toString() {
			return "FindMaintainPlanData [maintain_plan_list="
					+ maintain_plan_list + "]";
		}

		public ArrayList<MaintainPlanListBean> maintain_plan_list;
	}

	public static class MaintainPlanListBean {
		@Override
		public String toString() {
			return "MaintainPlanListBean [maintain_date=" + maintain_date
					+ ", maintain_mileage=" + maintain_mileage
					+ ", parts_maintain_list=" + parts_maintain_list + "]";
		}

		public String maintain_date;
		/**
		 * The mileage is held as a String, like the date, and is never parsed here.
		 */
		public String maintain_mileage;
		public ArrayList<PartsMaintainListBean> parts_maintain_list;

	}

	public static class PartsMaintainListBean {
		@Override
		public String toString() {
			return "PartsMaintainListBean [parts_type_id=" + parts_type_id
					+ ", parts_type_name=" + parts_type_name
					+ ", parts_type_status=" + parts_type_status + "]";
		}

		public String parts_type_id;
		public String parts_type_name;
		/**
		 * The status is a free String, with no fixed set of values enforced.
		 */
		public String parts_type_status;
	}
}
