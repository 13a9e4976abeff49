/*
 * Registers the msg module with the router under host "msg", adding the push-ID and device-token
 * route handlers when register is called.
 */
package org.calderel.teleri.msg;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.msg.route.PushIDHandler;
import org.calderel.teleri.msg.route.RegisterDeviceTokenHandler;

/**
 * 模块注册类
 */
@NotProguard
public class Module extends ModuleBase {
    /**
     * getHost returns this as the route entry for the module.
     */
    public static final String HOST = "msg";

    /**
     * 路由注册
     */
    @Override
    public void register() {
        Router.register(new PushIDHandler());
        Router.register(new RegisterDeviceTokenHandler());
    }

    /**
     * 路由入口即是host部分
     */
    @Override
    public String getHost() {
        return HOST;
    }
}
