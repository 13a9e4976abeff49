package com.yunos.baseservice.cmns_client.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.yunos.baseservice.cmns_client.sdk.CmnsAndroidClientSDK;

/**
 * CmnsService's binder; the binding app's uid is what the client packs its messages with.
 */
public class CmnsBinder extends CmnsAndroidClientSDK.Stub {
    final CmnsService service;

    public CmnsBinder(CmnsService service) {
        this.service = service;
        LoginStatus.callingUid = getCallingUid();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        LoginStatus.callingUid = getCallingUid();
        return super.onTransact(code, data, reply, flags);
    }
}
