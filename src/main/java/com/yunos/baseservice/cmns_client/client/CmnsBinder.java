package com.yunos.baseservice.cmns_client.client;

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
}
