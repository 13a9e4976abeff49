/*
 * Registers the device ID for the OEM code passed in the start intent, with one second between
 * attempts. The service stops itself on success or after the third failed attempt.
 */
package org.calderel.teleri.msg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.msg.request.RegistDeviceIdRequest;
import org.calderel.teleri.ui.utils.UIUtils;

public class RegistDeviceIdService extends Service {

    public Disposable mDisposable;
    /**
     * Bumped on each start and on destroy; a scheduled retry runs only while this still matches
     * the value it captured.
     */
    private int mGeneration;
    public int times;
    public String oemCode;
    public final String TAG = RegistDeviceIdService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        // A new start resets the attempt count and voids retries left from the previous start; a
        // null intent keeps the previous oemCode.
        times = 0;
        mGeneration++;
        if (intent != null) {
            oemCode = intent.getStringExtra("oemCode");
        }
        registDeviceId();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        mGeneration++;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void registDeviceId() {
        times++;
        // Dropping the previous subscription keeps one request in flight at a time.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = (new RegistDeviceIdRequest(oemCode)).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        // 注册成功
                        LogUtils.d(TAG, "success:" + data);
                        stopSelf();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The retry is scheduled first; server errors then also log their message.
                        retryRegister();
                        if (throwable instanceof ErrorResponseException) {
                            LogUtils.d(TAG, ((ErrorResponseException) throwable).getError().errorMsg());
                        }
                    }
                }
        );
    }


    public final void retryRegister() {
        // times is raised before each send, so failures on attempts 1 and 2 schedule a retry and
        // the failure on attempt 3 stops the service.
        if (times < 3) {
            final int generation = mGeneration;
            UIUtils.postDelayed(() -> {
                if (generation == mGeneration) {
                    registDeviceId();
                }
            }, 1 * 1000);
        } else {
            stopSelf();
        }
    }


}
