/*
 * Keeps one process-wide map from string keys to sign-result callbacks. Because the map lives in
 * the companion, every caller shares it. Entries stay until some caller removes them from the
 * public map.
 */
package com.cyderen.sdk.core.pay.sign.support

import android.util.ArrayMap
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.j2c.enhance.SoLoad295726598

class RouteListenerStore {

    companion object {
        // loads the native library that implements the external function below
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        /**
         * This is a var, so any caller can change the key name at runtime.
         */
        var routeKey = "route_listener_id"

        val listeners: ArrayMap<String, BMResultCallback<SignResult>> = ArrayMap()

        /**
         * Returns null when no callback is stored under the key.
         */
        fun getListener(key: String): BMResultCallback<SignResult>? = listeners[key]
    }


}
