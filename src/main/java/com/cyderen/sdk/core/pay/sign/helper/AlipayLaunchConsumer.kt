package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import android.content.Intent
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.PayLog
import com.cyderen.sdk.core.pay.sign.support.RouteListenerStore
import com.cyderen.sdk.core.pay.sign.support.SignBridge
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.cyderen.sdk.core.pay.sign.ui.NoSecretPayActivity
import io.reactivex.functions.Consumer
import java.net.URLEncoder
import java.util.Random

internal class AlipayLaunchConsumer<T>(
    private val activity: Activity,
    private val callback: BMResultCallback<SignResult>,
) : Consumer<String> {

    override fun accept(s: String) {
        if (SignBridge.isPackageInstalled(
                activity,
                "com.eg.android.AlipayGphone"
            )
        ) {
            var key: String
            // Builds keys from nanoTime plus a random int until one is absent from the store, so
            // an existing listener is never overwritten.
            do {
                key = System.nanoTime().toString() + Random().nextInt()
            } while (RouteListenerStore.listeners.containsKey(key))

            RouteListenerStore.listeners[key] = callback

            // Encoding is needed because the whole string travels as the url query parameter of
            // the deep link.
            val encodedUrl = URLEncoder.encode(s, "utf-8")
            val intent = Intent(activity, NoSecretPayActivity::class.java)
            intent.putExtra(RouteListenerStore.routeKey, key)
            intent.putExtra("data",  "alipays://platformapi/startapp?appId=20000067&url=${encodedUrl}")
            activity.startActivity(intent)
        } else {
            PayLog.d("productSign success no alipay app")
            SignBridge.startSign(callback)
        }
    }
}
