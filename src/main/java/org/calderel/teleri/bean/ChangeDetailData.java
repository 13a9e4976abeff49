/*
 * Carries a list of ChangeDetailItem records across Android Parcels. writeToParcel writes the list
 * with writeList, and the Parcel constructor, reached through CREATOR, reads it back with
 * readList.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class ChangeDetailData implements Parcelable {
	private List<ChangeDetailItem> result;

	public ChangeDetailData(Parcel in) {
		super();
		// readList appends into the list it is given, so a fresh list must exist first; the class
		// loader lets it find ChangeDetailItem's CREATOR.
		result = new LinkedList<>();
		in.readList(result, getClass().getClassLoader());
	}

	/**
	 * Android looks up this public static field by the name CREATOR when unmarshalling, so it must
	 * keep that name.
	 */
	public static final Parcelable.Creator<ChangeDetailData> CREATOR = new Parcelable.Creator<ChangeDetailData>() {
		@Override
		public ChangeDetailData createFromParcel(Parcel in) {
			return new ChangeDetailData(in);
		}

		@Override
		public ChangeDetailData[] newArray(int size) {
			return new ChangeDetailData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the result
	 */
	public List<ChangeDetailItem> getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<ChangeDetailItem> result) {
		this.result = result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(result);
	}

}
