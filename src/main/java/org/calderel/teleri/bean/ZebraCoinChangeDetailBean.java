/*
 * Holds a change-detail response (error part, payload and request id) that can travel between
 * components as a Parcelable. writeValue only accepts types that Parcel supports, such as
 * Parcelable or Serializable, so data and err_resp must be such types or writing throws. The
 * CREATOR field rebuilds instances through the Parcel constructor.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZebraCoinChangeDetailBean implements Parcelable {
    public ZebraCoinChangeDetailBean(Parcel in) {

        req_id = in.readString();
        // readValue rebuilds nested objects with this class's loader, and a value written as null
        // reads back as null.
        data = (ChangeDetailData) in.readValue(getClass().getClassLoader());
        err_resp = (ErrorResponse) in.readValue(getClass().getClassLoader());
    }

    private ErrorResponse err_resp;
    private ChangeDetailData data;
    private String req_id;

    public ErrorResponse getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrorResponse err_resp) {
        this.err_resp = err_resp;
    }

    public ChangeDetailData getData() {
        return data;
    }

    public void setData(ChangeDetailData data) {
        this.data = data;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(req_id);
        dest.writeValue(data);
        dest.writeValue(err_resp);
    }


    /**
     * The Parcelable contract requires this static field, which the system uses to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<ZebraCoinChangeDetailBean> CREATOR = new Creator<ZebraCoinChangeDetailBean>() {

        @Override
        public ZebraCoinChangeDetailBean[] newArray(int size) {
            return new ZebraCoinChangeDetailBean[size];
        }

        @Override
        public ZebraCoinChangeDetailBean createFromParcel(Parcel in) {
            return new ZebraCoinChangeDetailBean(in);
        }
    };
}
