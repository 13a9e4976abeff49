/*
 * Describes one upgrade package: its version strings, release notes, force-update flag, download
 * path, publish sequence number and package type, plus a list of files. Each file carries its own
 * md5 and is split into numbered sub-files, each with a url, size and md5. All fields are public
 * snake_case with no accessors.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 升级协议承载bean
 */

public class VersionInfo extends BaseVersionInfo {

    public static class SendFileInfo {
        public ArrayList<SendSubFileInfo> sub_file_list;
        public String md5;
        public String file_name;
    }

    public static class SendSubFileInfo {
        public String url;
        public long file_size;
        public int file_no;
        public String file_name;
        public String md5;
    }

    public String internal_version;
    public String version;
    public String description;
    public String description_detail;
    public String encryption_key;
    public String force_update;
    public String download_path;
    public String publish_seq_no;
    public ArrayList<SendFileInfo> file_list;
    public long package_type;

}
