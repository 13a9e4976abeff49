package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of Throwable values that keeps its owning instance; its native accept runs only after
 * the static block has loaded the library.
 */
public class SoftwareDownloadUtils$3 implements Consumer<Throwable> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$3.class);
    }

    public SoftwareDownloadUtils$3(SoftwareDownloadUtils _this){this.this$0 = _this; }

    @Override
    public native void accept(Throwable throwable) throws Exception;

    public final SoftwareDownloadUtils this$0;
}
