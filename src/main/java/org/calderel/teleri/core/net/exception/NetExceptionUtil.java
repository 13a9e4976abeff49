package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

public class NetExceptionUtil {

    static {
        // Loads the native code behind handlerOemTokenInvalid. It must complete before that method
        // is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetExceptionUtil.class);
    }

    /**
     * 处理OEM平台token失效
     */
    public static native boolean handlerOemTokenInvalid(CommonError response, String platform,
            RouteListener handleDialog);

}
