/*
 * Connects the message-center route handlers to the app's routing: register hands five handler
 * instances to Router, and getHost reports the constant "mc" as this module's host.
 */
package org.calderel.teleri.mc;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.route.IntelligenceHandler;
import org.calderel.teleri.mc.route.InteractiveMessageHandler;
import org.calderel.teleri.mc.route.MessageCenterHandler;
import org.calderel.teleri.mc.route.MessageDialogHandler;
import org.calderel.teleri.mc.route.VehicleRemindHandler;

@NotProguard
public class Module extends ModuleBase {

    public static final String HOST = "mc";

    @Override
    public void register() {
        // Every call to register builds new handler instances and passes each one to
        // Router.register in this order.
        Router.register(new MessageDialogHandler());
        Router.register(new MessageCenterHandler());
        Router.register(new IntelligenceHandler());
        Router.register(new VehicleRemindHandler());
        Router.register(new InteractiveMessageHandler());
    }

    @Override
    public String getHost() {
        return HOST;
    }
}
