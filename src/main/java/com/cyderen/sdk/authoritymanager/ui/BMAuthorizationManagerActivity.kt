/*
 * Hosts the authorization web page. onCreate may extend the user agent, exposes the JS bridge as
 * "webview", loads the configured URL and subscribes to refresh events. Token errors that the page
 * reports through BMJsListener are forwarded to the host's error listener. onDestroy disposes the
 * subscription and clears that listener, and onResume calls the page's resume() function.
 */
package com.cyderen.sdk.authoritymanager.ui

import android.os.Bundle

import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerConfig
import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerLog
import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerSDK
import com.cyderen.sdk.authoritymanager.event.Event
import com.cyderen.sdk.authoritymanager.js.BMAuthorizationManagementJs
import com.cyderen.sdk.authoritymanager.utils.BMAuthorizationSdkUtils
import com.cyderen.sdk.web.BMBaseWebActivity
import com.cyderen.sdk.web.js.BMJsListener

import io.reactivex.disposables.Disposable

class BMAuthorizationManagerActivity : BMBaseWebActivity(), BMJsListener {

    var disposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        actionBar!!.hide()


        // The user agent is extended only when getShowBMNosecretPlay() returns false; the trailing
        // space keeps the added fields apart from the original string.
        if (!BMAuthorizationManagerSDK.getShowBMNosecretPlay()) {
            val settings = mWebView.settings
            //获取原始的User-Agent
            var mUA = "${settings.userAgentString} "

            mUA += "OS:BM_Android#"
            mUA += "appVersionName:BM_SDK#"
            mUA += "appVersionCode:232#"

            BMAuthorizationManagerLog.d("mUA$mUA")

            settings.userAgentString = mUA

        }


        mWebView.addJavascriptInterface(
                BMAuthorizationManagementJs(this, mWebView),
                "webview")

        mWebView.loadUrl(BMAuthorizationManagerConfig.url)

        initEvent()
    }

    fun initEvent() {

        // Refresh events from BMAuthorizationServiceImpl.refresh() reload the current page. The
        // subject keeps no history, so any event sent before this subscription is missed.
        disposable = Event.REFRESH_H5.subscribe({
            mWebView?.reload()
        }
        )

        setBMjsListener(this)
    }


    override fun OnTokenError(errorMsg: String) {
        BMAuthorizationManagerLog.d(errorMsg)
        // Skips reporting while the activity is finishing.
        if (!isFinishing) {
            BMAuthorizationSdkUtils.errorHandler(errorMsg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()

        // Clearing the listener here means a listener set before open() serves only this one
        // activity instance.
        BMAuthorizationManagerSDK.getBMAuthorizationService()?.setErrorHandlerListener(null)

    }

    override fun onResume() {
        super.onResume()
        try {
            // Calls the page's global resume() each time the activity comes back to the
            // foreground; any exception is printed and otherwise ignored.
            mWebView.loadUrl("javascript:resume()")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
