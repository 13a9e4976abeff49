/*
 * Holds a list of SimpleDealerInfoDto entries under data.dealer_infos, and each entry can be
 * passed between Android components inside a Parcel. The Parcel constructor reads seventeen
 * strings in the same order that writeToParcel writes them, and CREATOR links the two for the
 * platform.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StoreReservationBean {
	public StoreInfo data;
	public String req_id;

	public static class StoreInfo {
		public ArrayList<SimpleDealerInfoDto> dealer_infos;
	}

	public static class SimpleDealerInfoDto implements Parcelable {
		// 服务中心的编码
		public String asc_code;
		// 服务中心的名字
		public String asc_name;
		// 公司地址
		public String company_address;
		// 服务中心距离当前位置的距离
		public String distance;
		// 是否有最新的活动
		public String has_activity_ornot;
		// 是否支持上门服务
		public String home_repair_booking;
		// 是否是最近常去的
		public String is_often_go;
		public String is_recent_company;
		public String is_recent_current;
		public String is_recent_home;
		// 纬度
		public String lat;
		// 经度
		public String lng;
		// 是否支持维修预约
		public String maintenance_booking;
		public String maintenCount;
		// 地点的id
		public String poi_id;
		public String poi_pic;
		public String sort;

		/**
		 * The empty constructor leaves every field null, so an entry can be built up field by
		 * field.
		 */
		public SimpleDealerInfoDto() {
		}

		/**
		 * Reads fields strictly in writeToParcel's order, because a Parcel stores no field names;
		 * adding, removing or reordering a field on only one side shifts every later value into
		 * the wrong field.
		 */
		public SimpleDealerInfoDto(Parcel in) {
			asc_code = in.readString();
			asc_name = in.readString();
			company_address = in.readString();
			distance = in.readString();
			has_activity_ornot = in.readString();
			home_repair_booking = in.readString();
			is_often_go = in.readString();
			is_recent_company = in.readString();
			is_recent_current = in.readString();
			is_recent_home = in.readString();
			lat = in.readString();
			lng = in.readString();
			maintenance_booking = in.readString();
			maintenCount = in.readString();
			poi_id = in.readString();
			poi_pic = in.readString();
			sort = in.readString();
		}

		/**
		 * Returning zero means the parcel holds no special objects such as file descriptors.
		 */
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(asc_code);
			dest.writeString(asc_name);
			dest.writeString(company_address);
			dest.writeString(distance);
			dest.writeString(has_activity_ornot);
			dest.writeString(home_repair_booking);
			dest.writeString(is_often_go);
			dest.writeString(is_recent_company);
			dest.writeString(is_recent_current);
			dest.writeString(is_recent_home);
			dest.writeString(lat);
			dest.writeString(lng);
			dest.writeString(maintenance_booking);
			dest.writeString(maintenCount);
			dest.writeString(poi_id);
			dest.writeString(poi_pic);
			dest.writeString(sort);
		}

		/**
		 * Parcelable unmarshalling looks up this static CREATOR by name, and newArray only
		 * allocates a typed array of nulls.
		 */
		public static final Creator<SimpleDealerInfoDto> CREATOR = new Creator<SimpleDealerInfoDto>() {

			public SimpleDealerInfoDto createFromParcel(Parcel source) {
				return new SimpleDealerInfoDto(source);
			}

			public SimpleDealerInfoDto[] newArray(int size) {
				return new SimpleDealerInfoDto[size];
			}
		};
	}

}
