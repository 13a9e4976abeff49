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

    public native String getFilemd5();

    public native void setFilemd5(String filemd5);

    public native String getFilename();

    public native void setFilename(String filename);

    public native String getPath();

    public native void setPath(String path);
}
