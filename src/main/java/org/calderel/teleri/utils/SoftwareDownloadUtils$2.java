package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SoftwareDownloadUtils$2 implements Consumer<String> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$2.class);
    }

    /**
     * Keeps the owning SoftwareDownloadUtils, so the native accept acts on that instance's state
     * and not on a shared one.
     */
    public SoftwareDownloadUtils$2(SoftwareDownloadUtils _this){this.this$0 = _this;}

    @Override
    public native void accept(String o) throws Exception;

    public final SoftwareDownloadUtils this$0;
}
