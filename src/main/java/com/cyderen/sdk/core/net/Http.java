package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.constant.Platform;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

public class Http {

    static {
        // Both static execute methods are native and depend on this load running first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Http.class);
    }

    /**
     * 按请求的 platform 找到注入的执行器；A、B 两种未注入时用 SDK 自带的
     */
    static HttpExecutor executorOf(HttpRequest request) {
        String platform = request.getPlatform();
        HttpExecutor executor = BMFramework.getHttpExecutor(platform);
        if (executor == null && Platform.A.equals(platform)) {
            executor = new HttpExecutorA();
        } else if (executor == null && Platform.B.equals(platform)) {
            executor = new HttpExecutorB();
        }
        if (executor == null) {
            throw new IllegalStateException("no HttpExecutor for platform " + platform);
        }
        return executor;
    }

    public static String execute(HttpRequest request) throws Exception {
        return executorOf(request).execute(request);
    }

    public static Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        return executorOf(request).execute4Bitmap(request);
    }

}
