package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * Runnable bound to one SoftwareDownloadUtils instance; run is native and depends on the library
 * loaded in the static block.
 */
public class SoftwareDownloadUtils$5 implements Runnable {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$5.class);
    }

    public SoftwareDownloadUtils$5(SoftwareDownloadUtils _this) {this.this$0 = _this; }

    @Override
    public native void run();

    public final SoftwareDownloadUtils this$0;
}
