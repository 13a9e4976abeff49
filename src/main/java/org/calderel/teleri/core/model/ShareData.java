package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

public class ShareData {
    public String mModule;
    public String mPageId;
    public String mAppId;
    /**
     * Defaults to 65535, the largest unsigned 16-bit value.
     */
    public int channel = 65535;

    /**
     * These text fields start as empty strings rather than null, while mModule, mPageId and mAppId
     * start as null.
     */
    public String content = "";
    public String thumb = "";
    public String picture = "";
    public String href = "";
    public String title = "";


    public native void setAppId(String appId);

    public native void setPageId(String pageId);

    public native void setModule(String module);

    public native String getModule();

    public native String getAppId();

    public native int getChannel();

    public native void setChannel(int channel);

    public native void setContent(String content);

    public native void setHref(String href);

    public native void setTitle(String title);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ShareData.class);
    }

    public native String getHref();

    public native String getContent();

    public native String getTitle();
}
