package com.alibaba.auth.client.entity;

/**
 * The operation in progress: the server's request JSON and the extension text shown and signed
 * with it.
 */
public class CacheEntity {
    private String request;
    private String extension;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
