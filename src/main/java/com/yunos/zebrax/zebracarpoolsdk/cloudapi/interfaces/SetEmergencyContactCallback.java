/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether setting an emergency
 * contact succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface SetEmergencyContactCallback extends ApiBaseCallback {
    void onSetEmergencyContact(boolean success);
}
