/*
 * Receives, through an ApiBaseCallback extension, an OperationStrategy object produced by an
 * operation check.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.OperationStrategy;

public interface OperationCheckCallback extends ApiBaseCallback {
    void onOperationCheck(OperationStrategy operationStrategy);
}
