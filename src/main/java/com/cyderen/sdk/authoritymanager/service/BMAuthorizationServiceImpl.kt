/*
 * Implements the service by starting the authorization web activity, keeping one error listener in
 * a static field and broadcasting refresh through Event.REFRESH_H5.
 * BMAuthorizationSdkUtils.errorHandler reads that listener, and the activity clears it when it is
 * destroyed.
 */
package com.cyderen.sdk.authoritymanager.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.cyderen.sdk.authoritymanager.event.Event
import com.cyderen.sdk.authoritymanager.listener.ErrorHandlerListener
import com.cyderen.sdk.authoritymanager.ui.BMAuthorizationManagerActivity

class BMAuthorizationServiceImpl : BMAuthorizationService {

    companion object {
        @JvmField
        var errorlistener: ErrorHandlerListener? = null
        @JvmField
        var instance = InstanceHolder.instance
    }

    // 静态内部类持有单例
    private object InstanceHolder {
        val instance = BMAuthorizationServiceImpl()
    }

    override fun open(context: Context) {
        val intent = Intent(context, BMAuthorizationManagerActivity::class.java)
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun setErrorHandlerListener(errorlistener: ErrorHandlerListener?) {
        Companion.errorlistener = errorlistener
    }

    override fun refresh() {
        // The payload is ignored, and subscribers only reload. If no activity is subscribed, the
        // event is dropped.
        Event.REFRESH_H5.onNext("")
    }
}
