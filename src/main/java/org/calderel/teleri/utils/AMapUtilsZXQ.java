package org.calderel.teleri.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;

/**
 * Location helpers whose bodies are native.
 */
public class AMapUtilsZXQ {

    static {
        // The native library must load before any native method here runs, or the call throws
        // UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapUtilsZXQ.class);
    }

    public static native Observable<AMapLocation> getCurrentLocation();

    // 获取单次定位默认配置
    public static AMapLocationClientOption getDefaultOnceLocationOption() {
        return getDefaultLocationOption().setOnceLocation(true);
    }

    // 获取默认配置
    public static AMapLocationClientOption getDefaultLocationOption() {
        return new AMapLocationClientOption().setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    // 默认周期性定位配置
    public static AMapLocationClientOption getIntervalLocationOption(long interval) {
        return getDefaultLocationOption().setInterval(interval);
    }


}
