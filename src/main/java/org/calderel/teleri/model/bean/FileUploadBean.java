/*
 * Holds the path returned by a file upload, with a plain getter and setter.
 */
package org.calderel.teleri.model.bean;

/**
 * 文件上传接口的结果：文件在服务端的相对路径，再用它更新头像等。
 */
public class FileUploadBean {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
