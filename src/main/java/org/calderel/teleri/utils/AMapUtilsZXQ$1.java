/*
 * Subscribe step for an Observable of AMap locations, implemented as a native method; the static
 * block registers the native library for this class before subscribe can run.
 */
package org.calderel.teleri.utils;

import com.amap.api.location.AMapLocation;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AMapUtilsZXQ$1 implements ObservableOnSubscribe<AMapLocation> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapUtilsZXQ$1.class);
    }

    @Override
    public native void subscribe(ObservableEmitter<AMapLocation> e) throws Exception;
}
