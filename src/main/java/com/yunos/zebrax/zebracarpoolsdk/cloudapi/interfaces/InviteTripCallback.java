/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether a trip invitation
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface InviteTripCallback extends ApiBaseCallback {
    void onInviteTrip(boolean success);
}
