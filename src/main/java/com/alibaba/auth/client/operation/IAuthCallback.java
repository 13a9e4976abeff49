package com.alibaba.auth.client.operation;

import android.content.Context;

import com.alibaba.auth.client.entity.ErrorCode;

/**
 * One callback type serves registration, authentication and deregistration.
 */
public interface IAuthCallback {
    /**
     *  on success with registration, authentication and Deregistration
     *  @param context
     */
    void onAuthSuccess(Context context);

    /**
     *  failure with registration, authentication and Deregistration
     * @param context
     * @param errorCode reference ErrorCode.java
     */
    void onAuthError(Context context, ErrorCode errorCode);
}
