/*
 * Mutable holder for one uploaded file's result: its MD5, name and path. The fields are public and
 * also exposed through getters and setters, and all three stay null until set.
 */
package com.cyderen.sdk.core.beans;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

@NotProguard
public class FileUploadBean {
    public String filemd5; //文件MD5
    public String filename; //文件名
    public String path; //文件路径

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadBean.class);
    }

    public FileUploadBean() {
    }

    public String getFilemd5() {
        return filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
