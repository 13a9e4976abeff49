package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.route.ModuleBase;

@NotProguard
public class Module extends ModuleBase {

    /**
     * Route host "account". getHost and register are native and are loaded by the static block.
     */
    public static final String HOST = "account";

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", Module.class);
    }

    @Override
    public native String getHost();

    @Override
    public native void register();

}
