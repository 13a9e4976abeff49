/*
 * Holds a String-to-String map and carries it through an Android Parcel by writing the entry
 * count, then each key and value, and reading them back in the same order.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CarSecData implements Parcelable {
    /**
     * Starts as an ArrayMap, but an instance rebuilt from a Parcel holds a HashMap, so map type
     * and iteration order can differ after a round trip.
     */
    public Map<String, String> photoMap = new ArrayMap<String, String>();

    public CarSecData() {

    }

    public CarSecData(Parcel in) {

        // 读取大小
        int size = in.readInt();
        // The count read first sizes the map and bounds the loop; a repeated key keeps its last
        // value.
        this.photoMap = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            photoMap.put(key, value);
        }
    }

    public static final Creator<CarSecData> CREATOR = new Creator<CarSecData>() {
        @Override
        public CarSecData createFromParcel(Parcel in) {
            return new CarSecData(in);
        }

        @Override
        public CarSecData[] newArray(int size) {
            return new CarSecData[size];
        }
    };

    public Map<String, String> getPhotoMap() {
        return photoMap;
    }

    public void setPhotoMap(Map<String, String> photoMap) {
        this.photoMap = photoMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入大小
        dest.writeInt(photoMap.size());
        // Key then value per entry must match the constructor's read order exactly; a null map set
        // through setPhotoMap throws NullPointerException at the size call.
        Iterator<Map.Entry<String, String>> x = photoMap.entrySet().iterator();
        while (x.hasNext()) {
            Map.Entry<String, String> pairs = x.next();
            dest.writeString(pairs.getKey());
            dest.writeString(pairs.getValue());
        }
    }
}
