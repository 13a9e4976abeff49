/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether deleting an
 * emergency contact succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface DeleteEmergencyContactCallback extends ApiBaseCallback {
    void onDeleteEmergencyContact(boolean success);
}
