package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

/**
 * Native implementation of HttpExecutor; it must load before any method is called.
 */
public class HttpExecutorA implements HttpExecutor {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorA.class);
    }

    @Override
    public native String getPlatform();

    @Override
    public native String execute(HttpRequest request) throws Exception;

    @Override
    public native Bitmap execute4Bitmap(HttpRequest request) throws Exception;

}
