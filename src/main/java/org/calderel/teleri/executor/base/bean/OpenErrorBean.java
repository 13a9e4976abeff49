/*
 * Carries an error response as an outer object that wraps one ErrorBean in error_response, and
 * lets both be passed through Android Parcels. The outer writeToParcel hands the inner bean to
 * writeParcelable, which calls ErrorBean.writeToParcel. The outer Parcel constructor calls
 * readParcelable, which rebuilds the bean through ErrorBean.CREATOR and the ErrorBean(Parcel)
 * constructor. The two sides only agree while the write order and the read order match field for
 * field.
 */
package org.calderel.teleri.executor.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenErrorBean implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild an OpenErrorBean from a Parcel, so
     * the field must stay public, static and named exactly CREATOR.
     */
    public static final Creator<OpenErrorBean> CREATOR = new Creator<OpenErrorBean>() {
        @Override
        public OpenErrorBean createFromParcel(Parcel in) {
            return new OpenErrorBean(in);
        }

        @Override
        public OpenErrorBean[] newArray(int size) {
            return new OpenErrorBean[size];
        }
    };

    /**
     * Starts as an empty bean, so a default-constructed object never holds null here; a Parcel
     * that carried a null bean sets it back to null.
     */
    public ErrorBean error_response = new ErrorBean();

    public OpenErrorBean() {

    }

    public OpenErrorBean(Parcel in) {
        // The ErrorBean class loader is passed so readParcelable can find the inner class's
        // CREATOR when the Parcel is read in another process.
        error_response = in.readParcelable(ErrorBean.class.getClassLoader());
    }

    public ErrorBean getError_response() {
        return error_response;
    }

    public void setError_response(ErrorBean error_response) {
        this.error_response = error_response;
    }

    @Override
    public int describeContents() {
        // Zero means neither class writes special objects such as file descriptors into the
        // Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the bean's class name before its fields, and readParcelable in
        // the Parcel constructor relies on that name.
        dest.writeParcelable(this.error_response, flags);
    }

    public static class ErrorBean implements Parcelable {
        public static final Creator<ErrorBean> CREATOR = new Creator<ErrorBean>() {
            @Override
            public ErrorBean createFromParcel(Parcel source) {
                return new ErrorBean(source);
            }

            @Override
            public ErrorBean[] newArray(int size) {
                return new ErrorBean[size];
            }
        };
        /**
         * code is the only numeric field and is written first as an int; every other field is a
         * nullable String.
         */
        public int code;
        public String desc;
        public String reqId;
        public String subCode;
        public String msg;
        public String subMsg;
        /** 需要打开的错误页地址（PKI 流程），没有时为空 */
        public String url;

        public String getUrl() {
            return url;
        }

        /**
         * Leaves every field at its default: code 0 and all strings null.
         */
        public ErrorBean() {
        }

        /**
         * The read order must match writeToParcel exactly: code, desc, msg, reqId, subCode,
         * subMsg, url. This is not the field declaration order, and moving one read shifts every later
         * string.
         */
        public ErrorBean(Parcel in) {
            this.code = in.readInt();
            this.desc = in.readString();
            this.msg = in.readString();
            this.reqId = in.readString();
            this.subCode = in.readString();
            this.subMsg = in.readString();
            this.url = in.readString();
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public String getSubCode() {
            return subCode;
        }

        public void setSubCode(String subCode) {
            this.subCode = subCode;
        }

        public String getSubMsg() {
            return subMsg;
        }

        public void setSubMsg(String subMsg) {
            this.subMsg = subMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These seven writes are the order that ErrorBean(Parcel) reads back, so adding a
            // field means adding it at the same position on both sides.
            dest.writeInt(this.code);
            dest.writeString(this.desc);
            dest.writeString(this.msg);
            dest.writeString(this.reqId);
            dest.writeString(this.subCode);
            dest.writeString(this.subMsg);
            dest.writeString(this.url);
        }
    }
}
