/*
 * Builds AMap location requests. getCurrentLocation wraps a one-shot client in a cold Observable,
 * and the option helpers layer single-shot or interval settings over a high-accuracy default, each
 * call returning a new option object.
 */
package org.calderel.teleri.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import org.calderel.teleri.core.utils.ContextPool;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;

public class AMapUtilsZXQ {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapUtilsZXQ.class);
    }

    public static Observable<AMapLocation> getCurrentLocation() {
        // One fix from a one-shot client, on the main thread; the client is released after it.
        return Observable.create(emitter -> {
            // Each subscription creates its own client with the application context. Anything
            // thrown while building or starting it reaches the subscriber as onError through
            // Observable.create.
            AMapLocationClient client = new AMapLocationClient(ContextPool.getApplication());
            client.setLocationOption(getDefaultOnceLocationOption());
            client.setLocationListener(location -> {
                // The first callback ends the stream: the client is destroyed, then exactly one
                // item is emitted, followed by completion.
                client.onDestroy();
                emitter.onNext(location);
                emitter.onComplete();
            });
            client.startLocation();
        });
    }

    // 获取单次定位默认配置
    public static AMapLocationClientOption getDefaultOnceLocationOption() {
        // setOnceLocation returns the same option, so the chained result is the fresh
        // high-accuracy option with once-location set.
        return getDefaultLocationOption().setOnceLocation(true);
    }

    // 获取默认配置
    public static AMapLocationClientOption getDefaultLocationOption() {
        return new AMapLocationClientOption().setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    // 默认周期性定位配置
    public static AMapLocationClientOption getIntervalLocationOption(long interval) {
        // The interval is passed through unchanged on top of high-accuracy mode.
        return getDefaultLocationOption().setInterval(interval);
    }


}
