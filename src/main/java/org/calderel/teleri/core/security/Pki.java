package org.calderel.teleri.core.security;

import com.cyderen.sdk.core.bmservice.IPki;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

public class Pki implements IPki {

    static {
        // Runs on class initialization, before any native method here can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Pki.class);
    }

    /**
     * Shared monitor; it only serializes code that synchronizes on this same object.
     */
    public static Object lockObj = new Object();
    /**
     * volatile gives cross-thread visibility only; a check-then-set on these flags is not atomic.
     */
    public static volatile boolean isInterupt = true;
    public static volatile boolean pkiRunning = false;

    @Override
    public native boolean handlePkiException(final HttpRequest request, final Exception e);

    public static native void changePkiStatus(boolean b);

    public static native void releaseLock();
}
