/*
 * Plain holder that pairs a bamId with a name and a logo string, each stored and returned as set,
 * with no checks and no defaults beyond null.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class IMBamInfo {
    private String bamId;
    private String name;
    private String logo;

    public String getBamId() {
        return bamId;
    }

    public void setBamId(String bamId) {
        this.bamId = bamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
