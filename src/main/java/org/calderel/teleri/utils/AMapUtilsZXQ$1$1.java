/*
 * Location listener built per request that holds the outer subscribe object, the emitter to report
 * to and the client that produced the fix. Its callback is native, and the static block loads the
 * native library for this class first.
 */
package org.calderel.teleri.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

public class AMapUtilsZXQ$1$1 implements AMapLocationListener {
    public final AMapUtilsZXQ$1 this$0;
    public final ObservableEmitter val$emitter;
    public final AMapLocationClient val$locationClient;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapUtilsZXQ$1$1.class);
    }

    /**
     * All three fields are final and set only here, so each listener stays bound to one emitter
     * and one client.
     */
    public AMapUtilsZXQ$1$1(AMapUtilsZXQ$1 outer, ObservableEmitter emitter, AMapLocationClient client) {
        this$0 = outer;
        val$emitter = emitter;
        val$locationClient = client;
    }

    @Override
    public native void onLocationChanged(AMapLocation aMapLocation);
}
