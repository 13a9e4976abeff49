/*
 * Holds the new account token and refresh token together with their two expiry values, stored as
 * longs.
 */
package org.calderel.teleri.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * New tokens answered by cyderen.cloud.zid.mp.token.refresh.
 */
@NotProguard
public class RefeshAccessTokenBean {
    public String accountToken;
    public String refreshToken;
    public long expires;
    public long refreshExpires;

    public String getAccountToken() {
        return accountToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpires() {
        return expires;
    }

    public long getRefreshExpires() {
        return refreshExpires;
    }

    @Override
    public String toString() {
        // The output leaves out both tokens and prints only the two expiry numbers, so logging the
        // bean puts no token text in the log.
        return "RefeshAccessTokenBean{expires=" + expires + ", refreshExpires=" + refreshExpires + "}";
    }
}
