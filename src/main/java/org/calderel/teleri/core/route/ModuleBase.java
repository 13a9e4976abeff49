/*
 * Module base class: Router creates it by host name, then calls register.
 */
package org.calderel.teleri.core.route;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public abstract class ModuleBase {

    public abstract String getHost();

    public abstract void register();
}
