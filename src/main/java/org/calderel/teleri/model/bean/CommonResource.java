/*
 * Holder for a per-vehicle image resource: its address, its version and an extra data string.
 */
package org.calderel.teleri.model.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 按车辆取的图片资源（车身图包）：地址与版本
 */
@NotProguard
public class CommonResource {

    /**
     * Empty-string defaults keep the getters from returning null on an unfilled instance.
     */
    public String url = "";
    public String version = "";
    public String data = "";

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getData() {
        return data;
    }
}
