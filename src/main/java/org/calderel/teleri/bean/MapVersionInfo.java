/*
 * Holds version info for map packages: a data type plus a list of packages to send, each with its
 * adcode, checksum, size, URL, version, priority and the file name to save under.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class MapVersionInfo extends BaseVersionInfo {
    public int data_type;

    public ArrayList<SendPackageInfo> data;

    public static class SendPackageInfo {
        public String adcode;        //省级的地图包的adcode
        public String md5;           //文件的MD5 值
        public String oldAdcode;        //数据包对应地方的 adcode
        public String size;         //文件大小
        public String url;          //升级包下载地址
        public String version;      //升级包版本号
        public String topSize;//解压后文件大小
        public int priority;//优先级
        public String fileName;          // 保存文件的名字
        public String fileType;          // 文件类型
    }
}
