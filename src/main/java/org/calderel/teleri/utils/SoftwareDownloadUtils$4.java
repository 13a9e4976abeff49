package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Function;

public class SoftwareDownloadUtils$4 implements Function<String, String> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$4.class);
    }

    public SoftwareDownloadUtils$4(SoftwareDownloadUtils _this){this.this$0 = _this;}

    /**
     * In RxJava, an exception thrown from apply is sent downstream as an error instead of a mapped
     * value.
     */
    @Override
    public native String apply(String s) throws Exception;

    public final SoftwareDownloadUtils this$0;
}
