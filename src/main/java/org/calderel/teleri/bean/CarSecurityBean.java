/*
 * Carries a vehicle security photo response: a request id plus a CarSecurityData that holds the
 * VIN, the photo source, the shooting time and a list of PhotoData entries. All three classes
 * implement Parcelable, so the whole tree can be written to and rebuilt from a Parcel. The outer
 * bean writes its data through writeParcelable, and CarSecurityData writes its photos as a typed
 * list, so rebuilding a CarSecurityBean rebuilds every level in one call. Each class's Parcel
 * constructor must read its fields in exactly the order its writeToParcel writes them.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  车辆安防照片实体类
 */
public class CarSecurityBean implements Parcelable{
    /**
     * req_id
     */
    public String req_id;
    /**
     * data
     */
    public CarSecurityData data;

    /**
     * Leaves both fields null, so a caller can fill the bean by hand or through the setters.
     */
    public CarSecurityBean(){}

    /**
     * Reads req_id first and then data, the same order writeToParcel uses; swapping them would
     * misread the parcel. readParcelable uses CarSecurityData's class loader to find its CREATOR,
     * and it returns null when null was written.
     */
    public CarSecurityBean(Parcel parcel){
        req_id = parcel.readString();
        data = parcel.readParcelable(CarSecurityData.class.getClassLoader());
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public CarSecurityData getData() {
        return data;
    }

    public void setData(CarSecurityData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(req_id);
        // writeParcelable stores the class name before the fields, so the reader needs only a
        // class loader to find the type. A null data is written as a null marker.
        out.writeParcelable(data, flags);
    }

    /**
     * The framework calls this to rebuild single beans and arrays of beans from a parcel.
     */
    public static final Creator<CarSecurityBean> CREATOR = new Creator<CarSecurityBean>() {
        public CarSecurityBean createFromParcel(Parcel source) {
            return new CarSecurityBean(source);
        }

        public CarSecurityBean[] newArray(int size) {
            return new CarSecurityBean[size];
        }
    };

    /**
     * 车辆安防相关数据
     */
    public static class CarSecurityData implements Parcelable{

        /**
         * vin码
         */
        public String vin;
        /**
         * 照片来源
         */
        public int source;
        /**
         * 拍照时间
         */
        public long shooting_time;
        /**
         * 车辆安防照片列表
         */
        public List<PhotoData> vehicle_photos;

        public CarSecurityData(){}

        /**
         * Reads vin, source, shooting_time and then the photo list, which must match the order in
         * writeToParcel. createTypedArrayList uses PhotoData.CREATOR directly and returns null if
         * a null list was written.
         */
        public CarSecurityData(Parcel parcel){
            vin = parcel.readString();
            source = parcel.readInt();
            shooting_time = parcel.readLong();
            vehicle_photos = parcel.createTypedArrayList(PhotoData.CREATOR);
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public long getShooting_time() {
            return shooting_time;
        }

        public void setShooting_time(long shooting_time) {
            this.shooting_time = shooting_time;
        }

        public List<PhotoData> getVehicle_photos() {
            return vehicle_photos;
        }

        public void setVehicle_photos(List<PhotoData> vehicle_photos) {
            this.vehicle_photos = vehicle_photos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vin);
            dest.writeInt(source);
            dest.writeLong(shooting_time);
            // writeTypedList writes the element count and then each PhotoData without its class
            // name. This is why the reader must be given PhotoData.CREATOR explicitly.
            dest.writeTypedList(vehicle_photos);
        }

        public static final Creator<CarSecurityData> CREATOR = new Creator<CarSecurityData>() {
            @Override
            public CarSecurityData createFromParcel(Parcel in) {
                return new CarSecurityData(in);
            }

            @Override
            public CarSecurityData[] newArray(int size) {
                return new CarSecurityData[size];
            }
        };
    }

    /**
     * 车辆安防照片实体
     */
    public static class PhotoData implements Parcelable{
        /**
         * 照片类型
         */
        public String type;
        /**
         * 拍照时间
         */
        public long shooting_time;
        /**
         * 照片网络地址
         */
        public String url;

        public PhotoData(){}

        /**
         * Reads type, shooting_time and url, the same order writeToParcel writes them below.
         */
        public PhotoData(Parcel parcel){
            type = parcel.readString();
            shooting_time = parcel.readLong();
            url = parcel.readString();
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getShooting_time() {
            return shooting_time;
        }

        public void setShooting_time(long shooting_time) {
            this.shooting_time = shooting_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeLong(shooting_time);
            dest.writeString(url);
        }

        public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
            @Override
            public PhotoData createFromParcel(Parcel in) {
                return new PhotoData(in);
            }

            @Override
            public PhotoData[] newArray(int size) {
                return new PhotoData[size];
            }
        };
    }

}
