/*
 * Describes a remote upgrade package response along with its download bookkeeping. The outer bean
 * holds the request id, code, message, user id, VIN and a SoftwareVersionBean. That bean lists
 * FileInfo entries, and each FileInfo lists SubFileInfo parts that carry a URL, size, md5,
 * progress and status. Every level implements Parcelable by hand, and each CREATOR must read
 * fields in exactly the order the matching writeToParcel writes them. Nested lists go through
 * writeList and readArrayList, which store each element with its class name and need a class
 * loader that can resolve that name.
 */
package org.calderel.teleri.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *  远程升级文件列表
 */
public class DownloadFileBean implements Parcelable {

    /**
     * req_id
     */
    public String req_id;
    /**
     * code
     */
    public int code;
    /**
     * message
     */
    public String message;
    /**
     * data
     */
    public SoftwareVersionBean data;
    /**
     * 用户id
     */
    public long user_id;
    /**
     * vin
     */
    public String vin;

    /**
     * 软件版本信息
     */
    public static class SoftwareVersionBean implements Parcelable {

        /**
         * software_type
         */
        public int software_type;
        /**
         * 单产品和多产品标识
         */
        public int package_type;
        /**
         * buildVersion
         */
        public String version;
        /**
         * 内部版本号
         */
        public String internal_version;
        /**
         * 软件包描述
         */
        public String description;
        /**
         * 软件包描述详情
         */
        public String description_detail;
        /**
         * 是否强制升级
         */
        public boolean force_update;
        /**
         * 升级序列号
         */
        public String publish_seq_no;
        /**
         * 是否已下载了AVN升级文件
         */
        public boolean avn_downloaded;
        /**
         * 存储位置路径
         */
        public String download_path;
        /**
         * 加密密钥
         */
        public String encryption_key;
        /**
         * 文件列表
         */
        public ArrayList<FileInfo> file_list;
        /**
         * 用户id
         */
        public long user_id;
        /**
         * vin
         */
        public String vin;

        /**
         * 软件包的总大小
         */
        public long package_size;
        /**
         * 下载进度
         */
        public long package_progress;
        /**
         * 软件包的 md5（旧版升级界面按它查下载记录）
         */
        public String file_md5;
        /**
         * 下载状态（旧版升级界面）
         */
        public int state;
        /**
         * 已下载的字节数（旧版升级界面）
         */
        public long progress;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen values in declaration order, ending with package_progress. file_md5,
         * state and progress are not written, so a copy rebuilt from the parcel holds null, 0 and
         * 0 in them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(software_type);
            dest.writeInt(package_type);
            dest.writeString(version);
            dest.writeString(internal_version);
            dest.writeString(description);
            dest.writeString(description_detail);
            // Stores the flag as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte((byte) (force_update ? 1 : 0));
            dest.writeString(publish_seq_no);
            dest.writeByte((byte) (avn_downloaded ? 1 : 0));
            dest.writeString(download_path);
            dest.writeString(encryption_key);
            // writeList writes the size and then each FileInfo with its class name, which is why
            // the reader passes FileInfo's class loader.
            dest.writeList(file_list);
            dest.writeLong(user_id);
            dest.writeString(vin);
            dest.writeLong(package_size);
            dest.writeLong(package_progress);
        }

        public static final Creator<SoftwareVersionBean> CREATOR = new Creator<SoftwareVersionBean>() {
            @Override
            public SoftwareVersionBean createFromParcel(Parcel source) {
                // Fills a fresh instance field by field in the order writeToParcel uses. Reading
                // one field out of turn shifts every later value. For example, swapping the reads
                // of version and internal_version would swap their contents, and reading a long
                // where a string was written would corrupt everything after it.
                SoftwareVersionBean data = new SoftwareVersionBean();
                data.software_type = source.readInt();
                data.package_type = source.readInt();
                data.version = source.readString();
                data.internal_version = source.readString();
                data.description = source.readString();
                data.description_detail = source.readString();
                data.force_update = (source.readByte() != 0);
                data.publish_seq_no = source.readString();
                data.avn_downloaded = (source.readByte() != 0);
                data.download_path = source.readString();
                data.encryption_key = source.readString();
                // readArrayList returns an untyped ArrayList; the FileInfo class loader lets it
                // resolve the class names stored for the elements.
                data.file_list = source.readArrayList(FileInfo.class.getClassLoader());
                data.user_id = source.readLong();
                data.vin = source.readString();
                data.package_size = source.readLong();
                data.package_progress = source.readLong();
                return data;
            }

            @Override
            public SoftwareVersionBean[] newArray(int size) {
                return new SoftwareVersionBean[size];
            }
        };
    }

    /**
     * 文件列表
     */
    public static class FileInfo implements Parcelable {

        public String file_name; //file_name
        public ArrayList<SubFileInfo> sub_file_list;
        public String md5;

        public String publish_seq_no;

        public long user_id;
        public String vin;

        /**
         * CREATOR needs this constructor: it builds an empty instance and then sets each field
         * from the parcel.
         */
        public FileInfo() {
        }

        public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
            @Override
            public FileInfo createFromParcel(Parcel source) {
                // Reads file_name, the sub-file list, md5, publish_seq_no, user_id and vin,
                // matching the order in writeToParcel below.
                FileInfo file_info = new FileInfo();
                file_info.file_name = source.readString();
                file_info.sub_file_list = source.readArrayList(SubFileInfo.class.getClassLoader());
                file_info.md5 = source.readString();
                file_info.publish_seq_no = source.readString();
                file_info.user_id = source.readLong();
                file_info.vin = source.readString();
                return file_info;
            }

            @Override
            public FileInfo[] newArray(int size) {
                return new FileInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(file_name);
            // Writes each sub-file with its class name, which matches the readArrayList call in
            // CREATOR that uses SubFileInfo's class loader.
            dest.writeList(sub_file_list);
            dest.writeString(md5);
            dest.writeString(publish_seq_no);
            dest.writeLong(user_id);
            dest.writeString(vin);
        }
    }

    /**
     * 下载子文件信息
     */
    public static class SubFileInfo implements Parcelable {
        public int file_no; //第几个文件
        public String file_name; //file_name
        public long file_size; //文件的大小
        public String url; //下载路径
        public String md5; //文件的md5校验
        public String total_file_md5;  //总文件的md5
        // 总的文件名字
        public String total_file_name;

        public long progress; //文件的下载进度

        public long user_id;
        public String vin;
        /**
         * New instances start with status 2. An instance rebuilt from a parcel takes the status
         * that was written, not this default.
         */
        public int download_status = 2;    //下载状态
        public String publish_seq_no;

        /**
         * 备用字段
         */
        public String remark1;

        public SubFileInfo() {
        }

        public static final Creator<SubFileInfo> CREATOR = new Creator<SubFileInfo>() {
            @Override
            public SubFileInfo createFromParcel(Parcel source) {
                // Reads thirteen fields in the order writeToParcel writes them: file_no,
                // file_name, file_size, url, md5, total_file_md5, total_file_name, progress,
                // user_id, vin, download_status, publish_seq_no and remark1.
                SubFileInfo file_info = new SubFileInfo();
                file_info.file_no = source.readInt();
                file_info.file_name = source.readString();
                file_info.file_size = source.readLong();
                file_info.url = source.readString();
                file_info.md5 = source.readString();
                file_info.total_file_md5 = source.readString();
                file_info.total_file_name = source.readString();
                file_info.progress = source.readLong();

                file_info.user_id = source.readLong();
                file_info.vin = source.readString();
                file_info.download_status = source.readInt();

                file_info.publish_seq_no = source.readString();
                file_info.remark1 = source.readString();
                return file_info;
            }

            @Override
            public SubFileInfo[] newArray(int size) {
                return new SubFileInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(file_no);
            dest.writeString(file_name);
            dest.writeLong(file_size);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeString(total_file_md5);
            dest.writeString(total_file_name);
            dest.writeLong(progress);
            dest.writeLong(user_id);
            dest.writeString(vin);

            dest.writeInt(download_status);
            dest.writeString(publish_seq_no);
            dest.writeString(remark1);
        }
    }

    /**
     * The outer bean has no Parcel constructor. CREATOR creates an instance with this constructor
     * and then assigns the fields.
     */
    public DownloadFileBean() {
    }

    public static final Creator<DownloadFileBean> CREATOR = new Creator<DownloadFileBean>() {
        @Override
        public DownloadFileBean createFromParcel(Parcel source) {
            DownloadFileBean bean = new DownloadFileBean();
            bean.req_id = source.readString();
            bean.code = source.readInt();
            bean.message = source.readString();
            // readParcelable reads the class name written by writeParcelable and uses
            // SoftwareVersionBean's class loader to find its CREATOR. A data that was written as
            // null comes back as null.
            bean.data = source.readParcelable(SoftwareVersionBean.class.getClassLoader());
            bean.user_id = source.readLong();
            bean.vin = source.readString();
            return bean;
        }

        @Override
        public DownloadFileBean[] newArray(int size) {
            return new DownloadFileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order req_id, code, message, data, user_id, vin must stay in step with CREATOR
        // above.
        dest.writeString(req_id);
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeLong(user_id);
        dest.writeString(vin);
    }
}
