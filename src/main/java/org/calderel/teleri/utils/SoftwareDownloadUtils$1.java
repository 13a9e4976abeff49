package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of String values whose accept is native, so it relies on the static block below having
 * loaded the library first.
 */
public final class SoftwareDownloadUtils$1 implements Consumer<String> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$1.class);
    }

    @Override
    public native void accept(String o) throws Exception;
}
