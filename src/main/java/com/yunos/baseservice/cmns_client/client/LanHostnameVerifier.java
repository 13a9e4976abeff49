package com.yunos.baseservice.cmns_client.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A session server on the local network (a 10.x test host) is taken as it is.
 */
public class LanHostnameVerifier implements HostnameVerifier {
    final UserAuthen auth;

    public LanHostnameVerifier(UserAuthen auth) {
        this.auth = auth;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (hostname != null && hostname.startsWith("10.")) {
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
