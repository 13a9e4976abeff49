/*
 * Holds the mobile map update list: one response with base URLs and a list of provinces, each
 * holding its cities and the package entries for map, route, junction and search data. MapCity is
 * Parcelable and writes and reads its fields in one fixed order, so the two methods must change
 * together. MapUpdateMobileCity can be built from a Parcel but never writes one, so whatever
 * writes that parcel must follow the read order in its constructor.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MapUpdateMobileBean {

    public MapUpdateMobileCity zebra_map_update_mobile_city_get_response;

    public static class MapUpdateMobileCity {

        public int code;
        public String currentCity;
        public String baseAdcode;
        public String carMapFreeSpace;
        public String batchId;
        public String info;
        public String mapBaseUrl;
        public String carBatchType;
        public String junctionBaseUrl;
        public String routeBaseUrl;
        public String searchBaseUrl;

        public ArrayList<MapProvince> data;

        /**
         * Reads in a fixed order (baseAdcode, carMapFreeSpace, batchId, code, currentCity, data,
         * info, mapBaseUrl, routeBaseUrl, searchBaseUrl); carBatchType and junctionBaseUrl aren't
         * read and stay null.
         */
        public MapUpdateMobileCity(Parcel in){
            baseAdcode = in.readString();
            carMapFreeSpace = in.readString();
            batchId = in.readString();
            code = in.readInt();
            currentCity = in.readString();
            // Reads the list with ArrayList's class loader, so the entries are built from whatever
            // types the parcel names for them.
            data = in.readArrayList(ArrayList.class.getClassLoader());
            info = in.readString();
            mapBaseUrl = in.readString();
            routeBaseUrl = in.readString();
            searchBaseUrl = in.readString();
        }
    }

    public static class MapProvince {
        // 升级文件adcode文件名称 升级省市替换车机的省市
        public String adcode;
        public String name;

        /**
         * Stored as a long, while each package entry below has its own size, so nothing here keeps
         * the province total in step with its cities.
         */
        public long provice_size;
        public long remark4;
        public String remark1;
        public String remark2;

        public int type;
        public int select_status;


        public String pinyin;

        public int orderby_index;

        // 附近城市显示字段
        public String[] nearby;

        public DownloadPackageInfo map;
        public DownloadPackageInfo route;
        public DownloadPackageInfo junction;
        public DownloadPackageInfo search;

        /**
         * The province's cities; null until set.
         */
        public ArrayList<MapCity> cities;
    }

    public static class MapCity implements Parcelable {

        // 升级文件adcode文件名称 升级省市替换车机的省市
        public String adcode;
        public String parentCode;
        public int orderIndex;
        public String name;
        public String[] nearby;
        public int priority;
        public String sava_nearby;
        public long city_size;
        public long city_progress;
        public int download_status;

        public String remark1;

        /**
         * Rebuilds a MapCity in the same order that writeToParcel wrote it; a field moved in one
         * method and not the other would shift every later read.
         */
        public static final Creator<MapCity> CREATOR = new Creator<MapCity>() {
            @Override
            public MapCity createFromParcel(Parcel source) {
                MapCity mapCity = new MapCity();
                mapCity.adcode = source.readString();
                mapCity.parentCode = source.readString();
                mapCity.orderIndex = source.readInt();
                mapCity.name = source.readString();
                // The count comes first; when it is 0 the array isn't read and nearby stays null,
                // matching the 0 that writeToParcel writes for a null array.
                int lenght = source.readInt();
                if (lenght > 0) {
                    // The array is sized from the count so that readStringArray can fill it; for a
                    // count of 3, a 3-slot array takes the three names.
                    String strs[] = new String[lenght];
                    source.readStringArray(strs);
                    mapCity.nearby = strs;
                }

                mapCity.priority = source.readInt();
                mapCity.sava_nearby = source.readString();
                mapCity.remark1 = source.readString();
                mapCity.remark2 = source.readString();
                mapCity.city_size = source.readLong();
                mapCity.city_progress = source.readLong();
                mapCity.download_status = source.readInt();

                // remark4, select_status, orderby_index and the four package entries are never
                // parcelled, so after a round trip they come back as 0 or null.
                mapCity.pinyin = source.readString();
                mapCity.remark5 = source.readString() ;
                return mapCity;
            }

            @Override
            public MapCity[] newArray(int size) {
                return new MapCity[size];
            }
        };
        public String remark2;

        public long remark4;
        public String remark5;

        public int select_status;
        public String pinyin;
        public int orderby_index;

        public  DownloadPackageInfo map;
        public  DownloadPackageInfo route;
        public  DownloadPackageInfo junction;
        public  DownloadPackageInfo search;


        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adcode);
            dest.writeString(parentCode);
            dest.writeInt(orderIndex);
            dest.writeString(name);
            // A count of 0 stands for null, so the reader leaves nearby null.
            if (nearby == null) {
                dest.writeInt(0);
            } else {
                // Writes the count before the array so that the reader can size its array before
                // reading.
                dest.writeInt(nearby.length);
                dest.writeStringArray(nearby);
            }
            dest.writeInt(priority);
            dest.writeString(sava_nearby);
            dest.writeString(remark1);
            dest.writeString(remark2);
            dest.writeLong(city_size);
            dest.writeLong(city_progress);
            dest.writeInt(download_status);
            dest.writeString(pinyin);
            dest.writeString(remark5);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof MapCity) {
                return ((MapCity) o).adcode.equals(this.adcode);
            }
            return super.equals(o);
        }
    }

    /**
     * One downloadable package entry; sizes appear both as strings (topSize) and as longs (size,
     * progress).
     */
    public static class DownloadPackageInfo {

        public String oldAdcode;

        public String status;
        public String md5;
        public String version;
        public String url;

        public String fileName;

        public String fileType;
        public String cityParentCode;
        public String topSize;

        public long download_status;
        public long remark4;
        public long size;
        public long progress;

        public String remark1;
        public String remark2;
        public String remark3;
        public String remark5;
        public String file_name;
    }
}
