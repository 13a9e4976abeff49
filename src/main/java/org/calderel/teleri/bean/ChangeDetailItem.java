/*
 * Carries one point-change record across Android Parcels. The Parcel constructor reads six
 * strings, two floats and a long, and writeToParcel writes the same fields in the same order, with
 * CREATOR linking the two. The only constructor takes a Parcel, so every instance is built from
 * one.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeDetailItem implements Parcelable {
	
	private String change_id;
	private String change_type;
	private String caused_code; // (原因代码)
	private String caused_name;
	private String caused_item_id;
	private String caused_item_name;

	/**
	 * Both points are float here, while the public-field ChangeDetailDataResult holds adjust_ponit
	 * as a String and post_point as a double.
	 */
	private float adjust_ponit;
	private float post_point;
	private long time;

	/**
	 * Reads must match writeToParcel field for field, because a Parcel holds values without names.
	 * For example, if writeToParcel wrote caused_item_id before caused_name while this order
	 * stayed, the two values would land in each other's fields.
	 */
	public ChangeDetailItem(Parcel in) {
		super();
		change_id = in.readString();
		change_type = in.readString();
		caused_code = in.readString();
		caused_name = in.readString();
		caused_item_id = in.readString();
		caused_item_name = in.readString();
		adjust_ponit = in.readFloat();
		post_point = in.readFloat();
		time = in.readLong();
	}

	/**
	 * Android looks up this public static field by the name CREATOR when rebuilding the object,
	 * including when ChangeDetailData's readList restores its items.
	 */
	public static final Parcelable.Creator<ChangeDetailItem> CREATOR = new Parcelable.Creator<ChangeDetailItem>() {

		@Override
		public ChangeDetailItem createFromParcel(Parcel in) {
			return new ChangeDetailItem(in);
		}

		@Override
		public ChangeDetailItem[] newArray(int size) {
			return new ChangeDetailItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the adjust_ponit
	 */
	public float getAdjust_ponit() {
		return adjust_ponit;
	}

	/**
	 * 原因代码
	 * 
	 * @return
	 */
	public String getCaused_code() {
		return caused_code;
	}

	public String getCaused_item_id() {
		return caused_item_id;
	}

	public String getCaused_item_name() {
		return caused_item_name;
	}

	public String getCaused_name() {
		return caused_name;
	}

	public String getChange_id() {
		return change_id;
	}

	public String getChange_type() {
		return change_type;
	}

	public float getPost_point() {
		return post_point;
	}

	public long getTime() {
		return time;
	}

	public void setAdjust_ponit(float adjust_ponit) {
		this.adjust_ponit = adjust_ponit;
	}

	public void setCaused_code(String caused_code) {
		this.caused_code = caused_code;
	}

	public void setCaused_item_id(String caused_item_id) {
		this.caused_item_id = caused_item_id;
	}

	public void setCaused_item_name(String caused_item_name) {
		this.caused_item_name = caused_item_name;
	}

	public void setCaused_name(String caused_name) {
		this.caused_name = caused_name;
	}

	public void setChange_id(String change_id) {
		this.change_id = change_id;
	}

	public void setChange_type(String change_type) {
		this.change_type = change_type;
	}

	public void setPost_point(float post_point) {
		this.post_point = post_point;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(change_id);
		dest.writeString(change_type);
		dest.writeString(caused_code);
		dest.writeString(caused_name);
		dest.writeString(caused_item_id);
		dest.writeString(caused_item_name);
		dest.writeFloat(adjust_ponit);
		dest.writeFloat(post_point);
		dest.writeLong(time);
	}
}
