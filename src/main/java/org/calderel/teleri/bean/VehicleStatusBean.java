/*
 * Models a vehicle status reply as public fields: a req_id and a data block holding an
 * update_time, a position, boolean state flags, integer values and a list of alerts. The position
 * type also implements Android's Parcelable, so it can be written to a Parcel and rebuilt from it
 * field by field. The other nested types add only a toString. The outer toString nests these
 * strings, so printing one instance renders the whole tree.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VehicleStatusBean {
	public VehicleStateBeanData data;
	public String req_id;

	@Override
	public String toString() {
		return "VehicleStatusBean [data=" + data + ", req_id=" + req_id + "]";
	}

	/**
	 * Static nested, so it can be created without an outer VehicleStatusBean instance.
	 */
	public static class VehicleStateBeanData {
		public long update_time;
		public VehiclePositionBean vehicle_position;
		
		/**
		 * Inside VehicleStateBeanData, the simple name VehicleStateBean means the nested class
		 * below, not the top-level org.calderel.teleri.bean.VehicleStateBean.
		 */
		public VehicleStateBean vehicle_state;
		public VehicleValueBean vehicle_value;
		public ArrayList<VehicleAlert> vehicle_alerts;
		@Override
		public String toString() {
			return "VehicleStateBeanData [update_time=" + update_time
					+ ", vehicle_position=" + vehicle_position
					+ ", vehicle_state=" + vehicle_state + ", vehicle_value="
					+ vehicle_value + ", vehicle_alerts=" + vehicle_alerts
					+ "]";
		}
		/**
		 * Alert fields are raw ints plus a long alert_time; this class does not interpret the
		 * codes.
		 */
		public static class VehicleAlert{
			public int alert_id;
			public int alert_type;
			public int alert_data;
			public long alert_time;
			@Override
			public String toString() {
				return "VehicleAlert [alert_id=" + alert_id + ", alert_type="
						+ alert_type + ", alert_data=" + alert_data
						+ ", alert_time=" + alert_time + "]";
			}
		}

		public static class VehiclePositionBean implements Parcelable {
		    /**
		     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel,
		     * so it must stay public, static and named exactly this.
		     */
		    public static final Creator<VehiclePositionBean> CREATOR = new Creator<VehiclePositionBean>() {
				
				// Lets Parcel allocate a typed array of the requested size; its entries start out
				// null.
				@Override
				public VehiclePositionBean[] newArray(int size) {
					return new VehiclePositionBean[size];
				}
				
				// Each read consumes the next value in sequence, so types and positions must match
				// one for one. For example, swapping altitude and hdop in only one of the two
				// methods would silently exchange their values.
				@Override
				public VehiclePositionBean createFromParcel(Parcel source) {
					// Read order mirrors writeToParcel
					double latitude = source.readDouble();
					double longitude = source.readDouble();
					int altitude = source.readInt();
					int hdop = source.readInt();
					int satellites = source.readInt();
					long gps_time = source.readLong();
					int gps_status = source.readInt();
					// The primitive doubles are boxed into the Double fields, so a rebuilt
					// instance comes out with non-null coordinates.
					return new VehiclePositionBean(latitude, longitude, altitude,
							hdop, satellites, gps_time, gps_status);
				}
			};
			/**
			 * Boxed Double, so an instance made by the no-arg constructor holds null here until a
			 * value is assigned.
			 */
			public Double latitude;
			public Double longitude;
			public int altitude;
			public int hdop;
			public int satellites;
			public long gps_time;
			public int  gps_status;
			
			public VehiclePositionBean() {
				super();
			}
			public VehiclePositionBean(double latitude, double longitude,
					int altitude, int hdop, int satellites, long gps_time,
					int gps_status) {
				super();
				this.latitude = latitude;
				this.longitude = longitude;
				this.altitude = altitude;
				this.hdop = hdop;
				this.satellites = satellites;
				this.gps_time = gps_time;
				this.gps_status = gps_status;
			}
			/**
			 * Zero tells Android that the flattened form carries no special objects such as file
			 * descriptors.
			 */
			@Override
			public int describeContents() {
				return 0;
			}
			@Override
			public String toString() {
				return "VehiclePositionBean [latitude=" + latitude
						+ ", longitude=" + longitude + ", altitude=" + altitude
						+ ", hdop=" + hdop + ", satellites=" + satellites
						+ ", gps_time=" + gps_time + ", gps_status="
						+ gps_status + "]";
			}
			/**
			 * Writes seven values in a fixed order: two doubles, three ints, a long and an int.
			 * The flags argument is not used.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// writeDouble takes a primitive, so latitude and longitude must be non-null before
				// writing, or unboxing throws NullPointerException.
				dest.writeDouble(latitude);
				dest.writeDouble(longitude);
				dest.writeInt(altitude);
				dest.writeInt(hdop);
				dest.writeInt(satellites);
				dest.writeLong(gps_time);
				dest.writeInt( gps_status);
			}
			
		}

		/**
		 * Every flag is a primitive boolean, so a flag never assigned reads false, the same as an
		 * explicit false.
		 */
		public static class VehicleStateBean {
			public boolean bonnet;
			public boolean boot;
			public boolean can_bus;
			public boolean climate;
			public boolean dipped_beam;
			public boolean door;
			public boolean driver_door;
			public boolean driver_window;
			public boolean engine;
			public boolean gnss_ant_connected;
			public boolean gsm_ant_connected;
			public boolean horn;
			public boolean left_seat_heat;
			public boolean light;
			public boolean lock;
			public boolean main_beam;
			public boolean passenger_door;
			public boolean passenger_window;
			public boolean power;
			public boolean rear_left_door;
			public boolean rear_left_window;
			public boolean rear_right_door;
			public boolean rear_right_window;
			public boolean right_seat_heat;
			public boolean seat_heat;
			public boolean side_light;
			public boolean sunroof;
			public boolean vehicle_battery_connected;
			public boolean window;

			@Override
			public String toString() {
				return "VehicleStateBean [bonnet=" + bonnet + ", boot=" + boot
						+ ", can_bus=" + can_bus + ", climate=" + climate
						+ ", dipped_beam=" + dipped_beam + ", door=" + door
						+ ", driver_door=" + driver_door + ", driver_window="
						+ driver_window + ", engine=" + engine
						+ ", gnss_ant_connected=" + gnss_ant_connected
						+ ", gsm_ant_connected=" + gsm_ant_connected + ", horn="
						+ horn + ", left_seat_heat=" + left_seat_heat
						+ ", light=" + light + ", lock=" + lock + ", main_beam="
						+ main_beam + ", passenger_door=" + passenger_door
						+ ", passenger_window=" + passenger_window + ", power="
						+ power + ", rear_left_door=" + rear_left_door
						+ ", rear_left_window=" + rear_left_window
						+ ", rear_right_door=" + rear_right_door
						+ ", rear_right_window=" + rear_right_window
						+ ", right_seat_heat=" + right_seat_heat
						+ ", seat_heat=" + seat_heat + ", side_light="
						+ side_light + ", sunroof=" + sunroof
						+ ", vehicle_battery_connected="
						+ vehicle_battery_connected + ", window=" + window + "]";
			}

		}

		/**
		 * All readings are plain ints with no units or ranges enforced here; unset values read as
		 * zero.
		 */
		public static class VehicleValueBean {
			public int engine_status;
			public int fuel_level_prc;
			public int fuel_range;
			public int speed;
			public int current_journey_distance;
			public int exterior_temperature;
			public int fuel_level_disp;
			public int heading;
			public int interior_temperature;
			public int last_key_seen;
			public int odometer;
			public int power_mode;
			public int tbox_internal_battry;
			public int vehicle_battery;

			@Override
			public String toString() {
				return "VehicleValueBean [engine_status=" + engine_status
						+ ", fuel_level_prc=" + fuel_level_prc + ", fuel_range="
						+ fuel_range + ", speed=" + speed
						+ ", current_journey_distance="
						+ current_journey_distance + ", exterior_temperature="
						+ exterior_temperature + ", fuel_level_disp="
						+ fuel_level_disp + ", heading=" + heading
						+ ", interior_temperature=" + interior_temperature
						+ ", last_key_seen=" + last_key_seen + ", odometer="
						+ odometer + ", power_mode=" + power_mode
						+ ", tbox_internal_battry=" + tbox_internal_battry
						+ ", vehicle_battery=" + vehicle_battery + "]";
			}

		}
	}
}
