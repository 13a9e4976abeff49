/*
 * Base for HttpRequest subclasses that only sets the Platform.B constant; the URL and other
 * settings stay inherited.
 */
package org.calderel.teleri.core.net.request;

import com.cyderen.sdk.core.constant.Platform;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public abstract class RequestB extends HttpRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestB.class);
    }

    @Override
    public String getPlatform() {
        return Platform.B;
    }
}
