/*
 * Data holder for a channel lookup result: a status string and a redirect URL, each exposed both
 * as a public field and through a plain getter and setter.
 */
package org.calderel.teleri.insurance.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class GetChannelByCodeBean {
    public String channelStatus;
    public String redirectUrl;

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
