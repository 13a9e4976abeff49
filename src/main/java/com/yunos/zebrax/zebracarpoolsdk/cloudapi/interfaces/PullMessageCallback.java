/*
 * Receives, through an ApiBaseCallback extension, one NoticeMessage per call rather than a list of
 * pulled messages.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.NoticeMessage;

public interface PullMessageCallback extends ApiBaseCallback {
    void onPullMessage(NoticeMessage message);
}
