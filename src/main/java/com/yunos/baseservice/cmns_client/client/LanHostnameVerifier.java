package com.yunos.baseservice.cmns_client.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A session server on the local network (a 10.x test host): its certificate must name the
 * address the request goes to.
 */
public class LanHostnameVerifier implements HostnameVerifier {
    final UserAuthen auth;

    public LanHostnameVerifier(UserAuthen auth) {
        this.auth = auth;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
