/*
 * Implements the service as a lazily created singleton: open launches the index activity, refresh
 * publishes on the shared refresh stream, and the error listener is kept in a static field.
 */
package com.cyderen.sdk.bmbanmaindex.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexLog
import com.cyderen.sdk.bmbanmaindex.event.Event
import com.cyderen.sdk.bmbanmaindex.listener.ErrorHandlerListener
import com.cyderen.sdk.bmbanmaindex.ui.BMBanmaIndexActivity

class BMBanmaIndexServiceImpl : BMBanmaIndexService {
    companion object {
        @JvmField
        var errorlistener: ErrorHandlerListener? = null

        @JvmField
        var instance: BMBanmaIndexServiceImpl = InstanceHolder.instance
    }

    override fun open(context: Context) {
        val intent = Intent(context, BMBanmaIndexActivity::class.java)
        // Android requires the new-task flag to start an activity from a context that is not an
        // Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun setErrorHandlerListener(errorHandlerListener: ErrorHandlerListener?) {
        errorlistener = errorHandlerListener
    }

    override fun refresh() {
        BMBanmaIndexLog.d("发起 refresh")
        // The empty string is only a signal; the emitted value carries no data.
        Event.REFRESH_H5.onNext("")
    }

    private object InstanceHolder {
        val instance = BMBanmaIndexServiceImpl()
    }
}
