/*
 * Hosts the index page in a web view. onCreate hides the action bar, registers the JS bridge as
 * "webview", loads the configured URL and subscribes to page error signals. Each error signal
 * reloads the page on the main thread. onDestroy disposes the subscription and clears the
 * service's error listener. Token errors from the bridge arrive through OnTokenError.
 */
package com.cyderen.sdk.bmbanmaindex.ui

import android.os.Bundle

import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexConfig
import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexLog
import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexSDK
import com.cyderen.sdk.bmbanmaindex.event.Event
import com.cyderen.sdk.bmbanmaindex.js.BMBanmaIndexJs
import com.cyderen.sdk.bmbanmaindex.utils.BMBanmaIndexSdkUtils
import com.cyderen.sdk.web.BMBaseWebActivity
import com.cyderen.sdk.web.js.BMJsListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BMBanmaIndexActivity : BMBaseWebActivity(), BMJsListener {

    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        val supportActionBar = actionBar
        supportActionBar!!.hide()
        // Registered before loadUrl so the page can reach the bridge as window.webview from its
        // first script.
        this.mWebView!!.addJavascriptInterface(
            BMBanmaIndexJs(
                this,
                mWebView!!
            ), "webview"
        )
        // The base URL comes from the environment chosen in BMBanmaIndexSDK.init.
        mWebView!!.loadUrl(BMBanmaIndexConfig.url + "jsxw?app=1")
        initEvent()
    }

    fun initEvent() {

        disposable = Event.ERROR_H5.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    BMBanmaIndexLog.d("执行 refresh")
                    mWebView?.reload()
                }
            })
        super.setBMjsListener(this)
    }

    override fun OnTokenError(errorMsg: String) {
        BMBanmaIndexLog.d(errorMsg)
        // Errors that arrive while the activity is finishing are only logged.
        if (!isFinishing()) {
            BMBanmaIndexSdkUtils.errorHandler(errorMsg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BMBanmaIndexLog.d("onDestroy");
        if (disposable != null) {
            disposable!!.dispose();
        }
        BMBanmaIndexSDK.getBMBanmaIndexService().setErrorHandlerListener(null);
    }

}
