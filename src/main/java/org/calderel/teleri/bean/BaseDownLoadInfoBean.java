/*
 * Plain record of one download task, public fields only and no accessors: source, destination,
 * status, checksum, size and progress.
 */
package org.calderel.teleri.bean;

public class BaseDownLoadInfoBean {

    public long user_id;
    public String vin;
    public String city_adcode;
    public String version;
    public String url;
    public String savaFilePath;
    public String fileName;
    public int download_status;
    public String file_md5;
    public String md5_error;
    public long fileSize;
    public long progress;
}
