/*
 * Sends a device registration request and, when the result is the string "true", stores the device
 * ID as "channel_id" in the "config" preferences. onCreate runs this inside a started service that
 * stops itself when the chain ends, whether by result, error or completion; the static method runs
 * the same chain with no service.
 */
package org.calderel.teleri.msg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.msg.api.DeviceRegisterRequestA;
import org.calderel.teleri.secure.utils.SPUtils;

public class DeviceRegisterService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

        Observable<String> observable = new DeviceRegisterRequestA().prepare();
        observable.retryWhen(f -> {
            Observable<Integer> retryCount = Observable.range(1, 3);
            // Each failure is paired with the next of the values 1 to 3, each emitted after a
            // one-second delay, so up to three retries run; a fourth failure finds the range used
            // up and the chain completes instead of erroring.
            return f.zipWith(retryCount.delay(1, TimeUnit.SECONDS), (throwable, integer) -> integer);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if ("true".equals(result)) {
                // 注册成功
                SPUtils.putString("config", "channel_id", Device.getId());
            }
            stopSelf();
        }, throwable -> stopSelf(), () -> stopSelf());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void deviceRegisterRequest() {
        Observable<String> observable = new DeviceRegisterRequestA().prepare();
        observable.retryWhen(f -> {
            Observable<Integer> retryCount = Observable.range(1, 3);
            return f.zipWith(retryCount.delay(1, TimeUnit.SECONDS), (throwable, integer) -> integer);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if ("true".equals(result)) {
                // 注册成功
                SPUtils.putString("config", "channel_id", Device.getId());
            }
        });
    }
}
