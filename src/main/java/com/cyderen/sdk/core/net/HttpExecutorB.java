package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

/**
 * Second native HttpExecutor; it loads its natives independently of HttpExecutorA.
 */
public class HttpExecutorB implements HttpExecutor {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorB.class);
    }

    @Override
    public native String getPlatform();

    @Override
    public native String execute(HttpRequest request) throws Exception;

    @Override
    public native Bitmap execute4Bitmap(HttpRequest request) throws Exception;

}
