package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * Latest app version answered by zebra.ycc.app.checkversion; handed to the update screens as a
 * parcel.
 */
@NotProguard
public class GetLastApkVersionData implements Parcelable {
    public String version;
    public String size;
    public String remark;
    public String url;
    /** 1: the update must be installed. */
    public int isForce;

    public GetLastApkVersionData() {
    }

    protected GetLastApkVersionData(Parcel in) {
        version = in.readString();
        size = in.readString();
        remark = in.readString();
        url = in.readString();
        isForce = in.readInt();
    }

    public static final Creator<GetLastApkVersionData> CREATOR = new Creator<GetLastApkVersionData>() {
        @Override
        public GetLastApkVersionData createFromParcel(Parcel in) {
            return new GetLastApkVersionData(in);
        }

        @Override
        public GetLastApkVersionData[] newArray(int size) {
            return new GetLastApkVersionData[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public String getSize() {
        return size;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public int getIsForce() {
        return isForce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(size);
        dest.writeString(remark);
        dest.writeString(url);
        dest.writeInt(isForce);
    }
}
