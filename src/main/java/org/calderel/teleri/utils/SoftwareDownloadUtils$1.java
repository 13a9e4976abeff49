package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.utils.LogUtils;

/**
 * Consumer of the upgrade feedback's answer: it only logs it.
 */
public final class SoftwareDownloadUtils$1 implements Consumer<String> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils$1.class);
    }

    @Override
    public void accept(String o) throws Exception {
        LogUtils.d("feedbackUpdate", o);
    }
}
