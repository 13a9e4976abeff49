/*
 * Holds a high and a low temperature as strings and moves them across Android Parcels, writing and
 * reading the high value first, then the low.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TemCloudBean implements Parcelable {

    public String highTemp;//最高温
    public String lowTemp;//最低温

    /**
     * A null or empty value is replaced by "28" and stored back into the field. After this call
     * the field itself holds the fallback, and later parcelling writes it.
     */
    public String getHighTemp() {
        if (TextUtils.isEmpty(highTemp)) {
            highTemp = "28";
        }
        return highTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    /**
     * Uses the same fallback as getHighTemp, with "18", also stored into the field.
     */
    public String getLowTemp() {
        if (TextUtils.isEmpty(lowTemp)) {
            lowTemp = "18";
        }
        return lowTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the fields directly rather than through the getters, so a value the getters never
        // touched is written as null.
        parcel.writeString(this.highTemp);
        parcel.writeString(this.lowTemp);
    }

    public static final Creator<TemCloudBean> CREATOR = new Creator<TemCloudBean>() {
        public TemCloudBean createFromParcel(Parcel source) {
            return new TemCloudBean(source);
        }

        public TemCloudBean[] newArray(int size) {
            return new TemCloudBean[size];
        }
    };

    public TemCloudBean() {
    }

    public TemCloudBean(Parcel parcel) {
        this.highTemp = parcel.readString();
        this.lowTemp = parcel.readString();
    }
}
