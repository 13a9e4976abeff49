/*
 * Service whose onBind and onStartCommand are both native. The Handler field is built with the
 * no-argument constructor, so it uses the looper of the thread that builds the service, and
 * anything posted to it runs on that thread.
 */
package org.calderel.teleri.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.j2c.enhance.SoLoad295726598;

public class KillSelfService extends Service {
    public Handler handler = new Handler();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KillSelfService.class);
    }

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native int onStartCommand(final Intent intent, final int flags, final int startId);
}
