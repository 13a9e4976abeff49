/*
 * Names "account" as this module's route host and adds its route handlers to Router. Each call to
 * register adds one new instance of each of four handler classes, in a fixed order. The class's
 * native library is loaded when the class initializes.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.account.route.OemRegistHandler;
import org.calderel.teleri.account.route.OemBindAuthCarHandler;
import org.calderel.teleri.account.route.BindCarActivationHandler;
import org.calderel.teleri.account.route.AccountAHandler;
import com.j2c.enhance.SoLoadHelper;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;

@NotProguard
public class Module extends ModuleBase {

    /**
     * Route host "account".
     */
    public static final String HOST = "account";

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", Module.class);
    }

    @Override
    public String getHost() {
        // Returning the HOST constant keeps the reported host and the constant from drifting
        // apart.
        return HOST;
    }

    @Override
    public void register() {
        // 账号模块的路由：A 账号、绑车激活、车厂授权绑车、车厂注册
        Router.register(new OemRegistHandler());
        // Each call creates new handler instances, so calling register twice hands Router a second
        // set.
        Router.register(new AccountAHandler());
        Router.register(new BindCarActivationHandler());
        Router.register(new OemBindAuthCarHandler());
    }

}
