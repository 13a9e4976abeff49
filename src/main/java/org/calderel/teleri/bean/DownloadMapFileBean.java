/*
 * Tracks a remote map update download: the user id, VIN, total package size, overall progress, the
 * hosting table file name, the final batch id, a status code and the list of map sub-packages to
 * fetch. It is Parcelable, and CREATOR and writeToParcel share a fixed order that differs from the
 * declaration order.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  远程升级地图文件列表
 */
public class DownloadMapFileBean implements Parcelable {

    /**
     * 用户id
     */
    public long user_id;
    /**
     * vin
     */
    public String vin;

    /**
     * 压缩包的总大小
     */
    public long packageSize;
    /**
     * 总的下载进度
     */
    public long totalDownloadProgress;
    /**
     * 托管表文件名
     */
    public String fileMapName;
    /**
     * 最终升级包批次号
     */
    public String batchId;
    /**
     * 下载状态
     */
    public int downLoadStatus = 10;

    /**
     * 需要下载的地图子包列表
     */
    public ArrayList<MapUpdataInfoBean.MapInfo> downloadMapInfos;

    public DownloadMapFileBean() {
    }

    public static final Creator<DownloadMapFileBean> CREATOR = new Creator<DownloadMapFileBean>() {
        @Override
        public DownloadMapFileBean createFromParcel(Parcel source) {
            DownloadMapFileBean bean = new DownloadMapFileBean();

            bean.user_id = source.readLong();
            bean.vin = source.readString();

            bean.packageSize = source.readLong();
            bean.totalDownloadProgress = source.readLong();
            bean.fileMapName = source.readString();
            // The status read here replaces the initial value of 10, so only beans built with the
            // constructor carry 10.
            bean.downLoadStatus = source.readInt();
            bean.downloadMapInfos = source.readArrayList(List.class.getClassLoader());
            bean.batchId = source.readString();
            return bean;
        }

        @Override
        public DownloadMapFileBean[] newArray(int size) {
            return new DownloadMapFileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(user_id);
        dest.writeString(vin);

        dest.writeLong(packageSize);
        dest.writeLong(totalDownloadProgress);
        dest.writeString(fileMapName);
        dest.writeInt(downLoadStatus);
        dest.writeList(downloadMapInfos);
        // batchId is written after the list, and CREATOR reads it last too. Any new field must go
        // at the same position on both sides.
        dest.writeString(batchId);

    }
}
