package com.cyderen.sdk.core.net.interceptor;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;

public final class BufferCheckInterceptor implements Interceptor {
    static {
        // Class initialization runs this once, before intercept or a can be called on this class.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BufferCheckInterceptor.class);
    }

    public static native boolean a(Buffer buffer);

    @Override
    public final native Response intercept(Chain chain) throws IOException;
}
