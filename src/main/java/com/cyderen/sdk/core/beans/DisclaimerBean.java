/*
 * Mutable holder for a disclaimer's content URL and version, with a public no-argument constructor
 * and plain getters and setters; both fields stay null until set.
 */
package com.cyderen.sdk.core.beans;

import com.j2c.enhance.SoLoad295726598;

public class DisclaimerBean {
    public String contentUrl;
    public String version;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerBean.class);
    }

    public DisclaimerBean() {
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
