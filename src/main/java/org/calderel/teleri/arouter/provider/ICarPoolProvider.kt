package org.calderel.teleri.arouter.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 当收到拼车的推送消息的时候，调用这里
 */
interface ICarPoolProvider : IProvider {

    /**
     * 当收到拼车推送的时候，需要调用这个方法
     * @param msgType 推送的tag
     * @param message 推送的extras内容
     */
    fun notifyPushMessage(context: Context, msgType: String?, message: String?)
}
