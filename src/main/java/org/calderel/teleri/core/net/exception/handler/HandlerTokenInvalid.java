/*
 * Sends the user back to the login page when an error code signals invalid authentication, passing
 * the server message along. It is registered in both ExceptionHandler and HandlerFilter, and
 * NetExceptionUtil reuses its code list.
 */
package org.calderel.teleri.core.net.exception.handler;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

/**
 * token过期
 * 并且将异常拦截
 */
public class HandlerTokenInvalid implements HandlerBase {

    public static final List<Integer> compatibleCodes;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HandlerTokenInvalid.class);
        compatibleCodes = new ArrayList<Integer>() {
            {
                add(5);// 身份认证不合法
                add(14101);// token过期
                add(14102);// 签名不匹配，没有认证信息
                add(10052);// 此应用还未被授权
                add(14108);// 平台token过期
            }
        };
    }

    @Override
    public boolean isCompatibleWith(int code) {
        return compatibleCodes.contains(code);
    }

    @Override
    public int getCode() {
        // This is its registry key; 14101 is also in compatibleCodes, so both the direct lookup
        // and the filter loop reach this handler.
        return 14101;
    }

    @Override
    public boolean handle(CommonError response, RouteListener listener) {
        // 登录失效：回到登录页
        org.calderel.teleri.core.route.Router.route("zxq://main/login", response.errorMsg(), listener);
        // Always true, so HandlerFilter consumes these errors.
        return true;
    }

    @Override
    public List<Integer> getFilterCodes() {
        return compatibleCodes;
    }
}
