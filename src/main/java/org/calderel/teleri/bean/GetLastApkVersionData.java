/*
 * Carries the latest app version's details: version name, numeric code, size, release notes,
 * download URL and a force flag. It implements Parcelable so it can be passed between components,
 * writing and reading its six fields in one fixed order.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最新版本信息（zebra.ycc.app.checkversion 的 data），在升级服务与升级页面之间以 Parcelable 传递。
 */
public class GetLastApkVersionData implements Parcelable {
    private String version;
    private int versionCode;
    private String size;
    private String remark;
    private String url;
    private int isForce;

    public GetLastApkVersionData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two string reads would
     * mix values, for example putting the size into remark.
     */
    protected GetLastApkVersionData(Parcel in) {
        version = in.readString();
        versionCode = in.readInt();
        size = in.readString();
        remark = in.readString();
        url = in.readString();
        // isForce is carried as an int flag and passed through unchanged.
        isForce = in.readInt();
    }

    /**
     * Parcelable requires CREATOR, which the system uses to rebuild instances from a Parcel
     * through the protected constructor.
     */
    public static final Creator<GetLastApkVersionData> CREATOR = new Creator<GetLastApkVersionData>() {
        @Override
        public GetLastApkVersionData createFromParcel(Parcel in) {
            return new GetLastApkVersionData(in);
        }

        @Override
        public GetLastApkVersionData[] newArray(int size) {
            // Builds arrays of this type, with every slot starting null.
            return new GetLastApkVersionData[size];
        }
    };

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getIsForce() { return isForce; }
    public void setIsForce(int isForce) { this.isForce = isForce; }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: string, int, three strings, then int.
        dest.writeString(version);
        dest.writeInt(versionCode);
        dest.writeString(size);
        dest.writeString(remark);
        dest.writeString(url);
        dest.writeInt(isForce);
    }
}
