/*
 * Registers three route handlers with Router when register() is called and reports "ui" as this
 * module's host.
 */
package org.calderel.teleri.ui;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.ui.route.ActivityJumpHandler;
import org.calderel.teleri.ui.route.ToastNetworkErrorHandler;
import org.calderel.teleri.ui.route.ToastShowHandler;

@NotProguard
public class Module extends ModuleBase {
    @Override
    public void register() {
        // Each call to register() creates and registers fresh handler instances.
        Router.register(new ToastShowHandler());
        Router.register(new ToastNetworkErrorHandler());
        Router.register(new ActivityJumpHandler());
    }

    @Override
    public String getHost() {
        return "ui";
    }
}
