/*
 * Pairs a disclaimer's content URL with its version string in a plain bean with getters and
 * setters; it is not Serializable.
 */
package com.cyderen.sdk.audioclone.bean;

public class DisclaimerBean {
    public String contentUrl;
    public String version;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
