/*
 * Routes token-expiry errors to the login page outside the handler registries, using the same code
 * list as HandlerTokenInvalid.
 */
package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

public class NetExceptionUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetExceptionUtil.class);
    }

    /**
     * 处理OEM平台token失效
     */
    public static boolean handlerOemTokenInvalid(CommonError response, String platform,
            RouteListener handleDialog) {
        // 该平台的登录失效时回到登录页，返回 true 表示已处理
        if (response == null || !org.calderel.teleri.core.net.exception.handler.HandlerTokenInvalid.compatibleCodes
                .contains(response.errorCode())) {
            // Null responses and codes outside that list, such as 14012, return false so the
            // caller can deal with them.
            return false;
        }
        // The server message and the caller's listener go along with the route.
        org.calderel.teleri.core.route.Router.route("zxq://main/login", response.errorMsg(), handleDialog);
        return true;
    }

}
