/*
 * Holds one account's id, type, numeric account id, mobile number and a list of OEM code and name
 * pairs, and flattens it into an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order (string, long, long, string, typed list), or every later
 * read shifts. Each OEM entry is parcelled by OemInfoList through its own CREATOR.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The only declared constructor takes a Parcel; there is no no-argument constructor.
 */
public class TspListBean implements Parcelable {

    public String accountId;
    public long accountType;
    public long bmAccountId;
    public String mobile;
    public ArrayList<OemInfoList> oemList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getAccountType() {
        return accountType;
    }

    public void setAccountType(long accountType) {
        this.accountType = accountType;
    }

    public long getBmAccountId() {
        return bmAccountId;
    }

    public void setBmAccountId(long bmAccountId) {
        this.bmAccountId = bmAccountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ArrayList<OemInfoList> getOemList() {
        return oemList;
    }

    public void setOemList(ArrayList<OemInfoList> oemList) {
        this.oemList = oemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accountId);
        parcel.writeLong(this.accountType);
        parcel.writeLong(this.bmAccountId);
        parcel.writeString(this.mobile);
        // writeTypedList calls each element's writeToParcel. A null oemList is written as a null
        // marker and read back as null by createTypedArrayList.
        parcel.writeTypedList(this.oemList);
    }

    public TspListBean(Parcel in) {
        this.accountId = in.readString();
        this.accountType = in.readLong();
        this.bmAccountId = in.readLong();
        this.mobile = in.readString();
        // Reads the list with OemInfoList.CREATOR, which must match the element type written
        // above.
        this.oemList = in.createTypedArrayList(OemInfoList.CREATOR);
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<TspListBean> CREATOR = new Creator<TspListBean>() {
        @Override
        public TspListBean createFromParcel(Parcel parcel) {
            return new TspListBean(parcel);
        }

        @Override
        public TspListBean[] newArray(int i) {
            return new TspListBean[i];
        }
    };

    /**
     * Parcels its two strings, code first and then name. The no-argument constructor lets callers
     * build entries before writing them.
     */
    public static class OemInfoList implements Parcelable {
        public String oemCode;
        public String oemName;

        public String getOemCode() {
            return oemCode;
        }

        public void setOemCode(String oemCode) {
            this.oemCode = oemCode;
        }

        public String getOemName() {
            return oemName;
        }

        public void setOemName(String oemName) {
            this.oemName = oemName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.oemCode);
            parcel.writeString(this.oemName);
        }

        public OemInfoList() {
        }

        public OemInfoList(Parcel in) {
            this.oemCode = in.readString();
            this.oemName = in.readString();
        }

        public static final Creator<OemInfoList> CREATOR = new Creator<OemInfoList>() {
            @Override
            public OemInfoList createFromParcel(Parcel parcel) {
                return new OemInfoList(parcel);
            }

            @Override
            public OemInfoList[] newArray(int i) {
                return new OemInfoList[i];
            }
        };
    }
}
