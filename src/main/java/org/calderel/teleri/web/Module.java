/*
 * Route module for the "account" host: register adds the activity, common-web and
 * plugin-registration handlers to Router in that order, and getHost reports the HOST constant.
 */
package org.calderel.teleri.web;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.web.route.ActivityHandler;
import org.calderel.teleri.web.route.CommonWebHandler;
import org.calderel.teleri.windvareweb.router.WVPluginRegisterHandler;

/**
 *  业务模块的路由
 */
@NotProguard
public class Module extends ModuleBase {
    public static final String HOST = "account";
    @Override
    public void register() {
        Router.register(new ActivityHandler());
        Router.register(new CommonWebHandler());
        Router.register(new WVPluginRegisterHandler());
    }

    @Override
    public String getHost() {
        return HOST;
    }
}
