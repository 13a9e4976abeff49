package com.yunos.baseservice.cmns_client.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * What CmnsService hands to the apps that bind it.
 */
public interface CmnsAndroidClientSDK extends IInterface {

    abstract class Stub extends Binder implements CmnsAndroidClientSDK {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
