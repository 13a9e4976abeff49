/*
 * Shows the user agreement page: after the base view setup, it reads a URL from the launching
 * intent and loads it into the layout's web view. onDestroy tears the web view down before the
 * base class cancels its pending requests.
 */
package org.calderel.teleri.audioclone

import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.web.view.BMWebView

import org.calderel.teleri.R

//局部到用户公约界面
class DisclaimerActivity : AudioCloneBaseActivity() {

    companion object {
        /**
         * Intent extra key under which callers put the agreement URL.
         */
        const val disclaimerUrlKey = "disclaimerUrlKey"
    }

    override fun getLayoutId() = R.layout.activity_audioclone_disclaimer

    override fun getTitleString() = "用户协议"

    override fun onInitViews() {
        super.onInitViews()

        val disclaimerUrl = intent.getStringExtra(disclaimerUrlKey)

        LogUtils.d("tang", "disclaimerUrl:$disclaimerUrl")

        findViewById<BMWebView>(R.id.webview).loadUrl(disclaimerUrl)
    }

    override fun onDestroy() {
        // Child views are removed and loading stops before destroy is called on the web view, all
        // ahead of super.onDestroy.
        if(findViewById<BMWebView>(R.id.webview) != null){
            findViewById<BMWebView>(R.id.webview).removeAllViews()
            findViewById<BMWebView>(R.id.webview).stopLoading()
            findViewById<BMWebView>(R.id.webview).destroy()
        }
        super.onDestroy()
    }
}
