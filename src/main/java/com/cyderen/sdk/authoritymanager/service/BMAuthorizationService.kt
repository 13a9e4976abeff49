package com.cyderen.sdk.authoritymanager.service

import android.content.Context

import com.cyderen.sdk.authoritymanager.listener.ErrorHandlerListener
import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 唤起授权/解除授权的服务接口
 */
@NotProguard
interface BMAuthorizationService {

    /**
     * 打开授权/解除授权的页面
     * @param context 上下文
     */
    fun open(context: Context)

    /**
     * 刷新当前的授权/解除授权页面
     */
    fun refresh()

    /**
     * 错误监听
     * @param errorlistener
     */
    fun setErrorHandlerListener(errorlistener: ErrorHandlerListener?)
}
