/*
 * Models a vehicle state reply as public fields: a req_id and a DataEntity holding one position
 * record, a list of code and value status pairs, and a list of alerts. Apart from VehiclePosEntity
 * being Serializable, each class adds only a toString, and these nest so that printing the outer
 * object renders everything.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleStateBean {

	public DataEntity data;
	public String req_id;

	/**
	 * Non-static inner class, so each instance belongs to an enclosing VehicleStateBean and cannot
	 * be constructed without one.
	 */
	public class DataEntity {
		public VehiclePosEntity vehicle_pos;
		public ArrayList<VehicleStatusesEntity> vehicle_statuses;
		/**
		 * Element type is left open, so readers must cast each element themselves.
		 */
		public ArrayList<?> vehicle_alerts;

		@Override
		public String toString() {
			return "DataEntity [vehicle_pos=" + vehicle_pos
					+ ", vehicle_statuses=" + vehicle_statuses + ", vehicle_alerts="
					+ vehicle_alerts + "]";
		}

	}

	/** VehiclePos 对象 */
	public static class VehiclePosEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		public int altitude;
		public int gps_status;
		public long gps_time;
		public int hdop;
		public int heading;
		public int latitude;
		public int longitude;
		public int satellites;
		public int speed;

		@Override
		public String toString() {
			return "VehiclePosEntity [latitude=" + latitude + ", longitude="
					+ longitude + ", altitude=" + altitude + ", heading="
					+ heading + ", speed=" + speed + ", hdop=" + hdop
					+ ", satellites=" + satellites + ", gps_time="
					+ gps_time + ", gps_status=" + gps_status + "]";
		}

	}

	/** VehicleStatuses 对象 */
	public static class VehicleStatusesEntity {
		public String code;
		public int value;

		@Override
		public String toString() {
			return "VehicleStatusesEntity [code=" + code + ", value="
					+ value + "]";
		}
	}

	/**
	 * Prints under the label VehicleInfoBean, so log output from this class carries that name
	 * rather than its own.
	 */
	@Override
	public String toString() {
		return "VehicleInfoBean [data=" + data + ", req_id=" + req_id + "]";
	}
	
}
