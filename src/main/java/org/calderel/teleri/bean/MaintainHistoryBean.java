/*
 * Models a maintenance history as nested public-field classes. A request id and a data object hold
 * a list of records, and each record has a date string, a mileage string and a list of parts
 * entries, each with an id and a name.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class MaintainHistoryBean {
	public String req_id;
	public MaintainHistoryData data;
	public static class MaintainHistoryData {
		public ArrayList<MaintainHistoryDto> Maintain_list;
	}
	public static class MaintainHistoryDto {
		public String maintain_date;
		public String maintain_mileage;
		public ArrayList<PartsHistroyDto> parts_history_list;
		@Override
		public String toString() {
			return "MaintainHistoryDto [maintain_date=" + maintain_date
					+ ", maintain_mileage=" + maintain_mileage
					+ ", parts_history_list=" + parts_history_list + "]";
		}
		
	}
	public static class PartsHistroyDto{
		public String parts_type_id;
		public String parts_type_name;
		@Override
		public String toString() {
			return "PartsHistroyDto [parts_type_id=" + parts_type_id
					+ ", parts_type_name=" + parts_type_name + "]";
		}
		
	}
}
