/*
 * Mutable holder for a share request: module, page and app ids, a channel, and the text, link and
 * image fields. Text fields start as empty strings and the ids start as null. thumb and picture
 * have no accessors here, only their public fields.
 */
package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

public class ShareData {
    public String mModule;
    public String mPageId;
    public String mAppId;
    /**
     * Stays 65535 until setChannel is called.
     */
    public int channel = 65535;

    public String content = "";
    public String thumb = "";
    public String picture = "";
    public String href = "";
    public String title = "";


    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public void setModule(String module) {
        mModule = module;
    }

    public String getModule() {
        return mModule;
    }

    public String getAppId() {
        return mAppId;
    }

    public int getChannel() {

        return channel;

    }

    public void setChannel(int channel) {

        this.channel = channel;

    }

    public void setContent(String content) {

        this.content = content;

    }

    public void setHref(String href) {

        this.href = href;

    }

    public void setTitle(String title) {

        this.title = title;

    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ShareData.class);
    }

    public String getHref() {

        return href;

    }

    public String getContent() {

        return content;

    }

    public String getTitle() {

        return title;

    }
}
