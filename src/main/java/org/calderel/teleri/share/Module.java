/*
 * Share-module entry for the router: register hands a ShareHandler to Router, and getHost reports
 * the fixed "share" host.
 */
package org.calderel.teleri.share;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.share.route.ShareHandler;

/**
 * 描    述: 分享模块
 */
@NotProguard
public class Module extends ModuleBase {
    public static final String HOST = "share";

    @Override
    public void register() {
        // Passes a fresh handler on each register call.
        Router.register(new ShareHandler());
    }

    @Override
    public String getHost() {
        return HOST;
    }
}
