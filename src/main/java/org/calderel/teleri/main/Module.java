package org.calderel.teleri.main;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.main.route.AuthorizationManagerHandler;
import org.calderel.teleri.main.route.CarControlHandler;
import org.calderel.teleri.main.route.CarSecureHandler;
import org.calderel.teleri.main.route.CarSecureMsgHandler;
import org.calderel.teleri.main.route.CheckAuthCodeHandler;
import org.calderel.teleri.main.route.DriverBehaviorHandler;
import org.calderel.teleri.main.route.ErrorDialogHandler;
import org.calderel.teleri.main.route.ErrorToastHandler;
import org.calderel.teleri.main.route.FeedbackHandler;
import org.calderel.teleri.main.route.GotoLoginHandler;
import org.calderel.teleri.main.route.MainHandler;
import org.calderel.teleri.main.route.NoNetworkHandler;
import org.calderel.teleri.main.route.OrderHandler;
import org.calderel.teleri.main.route.PersonalUpdateHandler;
import org.calderel.teleri.main.route.PinHandler;
import org.calderel.teleri.main.route.PkiInteruptHandler;
import org.calderel.teleri.main.route.PushHandler;
import org.calderel.teleri.main.route.RefreshHandler;
import org.calderel.teleri.main.route.RefreshVinListHandler;
import org.calderel.teleri.main.route.RegisterOemDeviceIdHandler;
import org.calderel.teleri.main.route.RestartHandler;
import org.calderel.teleri.main.route.SecurityCodeHandler;
import org.calderel.teleri.main.route.SoftwareHandler;
import org.calderel.teleri.main.route.StolenHandler;
import org.calderel.teleri.main.route.TaskErrorDialogHandler;
import org.calderel.teleri.main.route.VerifyHandler;
import org.calderel.teleri.main.route.VinHandler;

@NotProguard
public class Module extends ModuleBase {

    public static final String HOST = "main";

    @Override
    public String getHost() {
        return HOST;
    }

    /**
     * Each line creates exactly one handler instance. A new handler class is not registered by
     * this module until a line for it is added here.
     */
    @Override
    public void register() {
        Router.register(new CarSecureHandler());
        Router.register(new CarSecureMsgHandler());
        Router.register(new ErrorDialogHandler());
        Router.register(new ErrorToastHandler());
        Router.register(new FeedbackHandler());
        Router.register(new GotoLoginHandler());
        Router.register(new MainHandler());
        Router.register(new NoNetworkHandler());
        Router.register(new OrderHandler());
        Router.register(new PersonalUpdateHandler());
        Router.register(new PinHandler());
        Router.register(new PushHandler());
        Router.register(new RefreshHandler());
        Router.register(new RestartHandler());
        Router.register(new SoftwareHandler());
        Router.register(new StolenHandler());
        Router.register(new VinHandler());
        Router.register(new RefreshVinListHandler());
        Router.register(new VerifyHandler());
        Router.register(new PkiInteruptHandler());
        Router.register(new CarControlHandler());
        Router.register(new SecurityCodeHandler());
        Router.register(new DriverBehaviorHandler());
        Router.register(new CheckAuthCodeHandler());
        Router.register(new RegisterOemDeviceIdHandler());
        Router.register(new TaskErrorDialogHandler());
        Router.register(new AuthorizationManagerHandler());
    }
}
