/*
 * Callback interface reporting that unregistering has succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface UnregisterCallback extends ApiBaseCallback{
    void onUnregisterSuccess();
}
