package com.cyderen.sdk.core.download;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    /**
     * Stored exactly as passed to the constructor; no null check is made here.
     */
    public ProgressCallback progressCallback;

    static {
        // Runs once when the class is first used; intercept is native and relies on this load
        // having completed.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProgressInterceptor.class);
    }

    public ProgressInterceptor(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public native Response intercept(Chain chain) throws IOException;

}
