/*
 * Pairs a local picture path with the file id it maps to. Parcelable lets Android components pass
 * the pair inside a Parcel.
 */
package org.calderel.teleri.bindcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 认证图片实体Bean
 * 
 */
@NotProguard
public class BindCarUploadPicBean implements Parcelable {

    public String filePath;
    public String fileId;

    public BindCarUploadPicBean(String filePath, String fileId) {
        super();
        this.filePath = filePath;
        this.fileId = fileId;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, path first and then id; changing
     * the order on either side alone would swap the two values.
     */
    public BindCarUploadPicBean(Parcel in) {
        filePath = in.readString();
        fileId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray only allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<BindCarUploadPicBean> CREATOR = new Creator<BindCarUploadPicBean>() {
        @Override
        public BindCarUploadPicBean createFromParcel(Parcel in) {
            return new BindCarUploadPicBean(in);
        }

        @Override
        public BindCarUploadPicBean[] newArray(int size) {
            return new BindCarUploadPicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileId);
    }

    @Override
    public String toString() {
        return "BindCarUploadPicBean [filePath=" + filePath + ", fileId=" + fileId + "]";
    }

    static {
        // Runs once when the class is initialised, passing the package string and this class to
        // loadJ2CSo.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarUploadPicBean.class);
    }
}
