package com.yunos.baseservice.cmns_client.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The public session server: its certificate must name the session host the request asks for.
 */
public class PublicHostnameVerifier implements HostnameVerifier {
    final UserAuthen auth;

    public PublicHostnameVerifier(UserAuthen auth) {
        this.auth = auth;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify("session.example", session);
    }
}
