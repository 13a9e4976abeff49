package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

public class Http {

    static {
        // Both static execute methods are native and depend on this load running first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Http.class);
    }

    public static native String execute(HttpRequest request) throws Exception;

    public static native Bitmap execute4Bitmap(HttpRequest request) throws Exception;

}
