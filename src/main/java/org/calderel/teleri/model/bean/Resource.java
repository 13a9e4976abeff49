/*
 * Describes one resource-center module: its name, its version and a Data object holding the
 * package address and MD5, all with plain accessors.
 */
package org.calderel.teleri.model.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 资源中心的一个模块：版本与资源包的地址、MD5
 */
@NotProguard
public class Resource {

    /**
     * New instances start with version -1, empty strings and a non-null Data, so getData() on a
     * fresh instance is never null.
     */
    public int version = -1;
    public String module = "";
    public Data data = new Data();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Data getData() {
        return data;
    }

    @NotProguard
    public static class Data {
        public String url = "";
        public String md5 = "";

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
