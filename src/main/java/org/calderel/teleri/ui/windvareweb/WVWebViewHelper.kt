/*
 * Connects a WVWebView's download listener, page client and chrome client to a
 * WVWebViewHelperListener, and drives an optional PageProgressView while pages load. init must be
 * called once to install the three handlers. Both shouldOverrideUrlLoading overloads route through
 * overrideUrlLoading. The error callbacks set isReceivedError, and onPageFinished reads it, so a
 * failed load shows the error again when the page finishes.
 */
package org.calderel.teleri.ui.windvareweb

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.taobao.windvane.webview.WVWebChromeClient
import android.taobao.windvane.webview.WVWebView
import android.taobao.windvane.webview.WVWebViewClient
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.cyderen.sdk.web.view.PageProgressView

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.utils.NetUtilUI

class WVWebViewHelper(private val wvucWebView: WVWebView, val context: Context, val wvucWebViewHelperListener: WVWebViewHelperListener, val pageProgressView: PageProgressView?, val mIsShowProgressView: Boolean) {

    /**
     * Set to true by either onReceivedError overload when the main frame fails. This class never
     * sets it back to false, so once it is set, every later onPageFinished also calls onShowError
     * unless a caller resets it.
     */
    var isReceivedError: Boolean = false

    fun init() {
        // Downloads are not handled in the WebView: the URL goes to any activity that accepts
        // ACTION_VIEW. If no such activity exists, the exception is swallowed and nothing happens.
        wvucWebView.downloadListener = object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        wvucWebView.webViewClient = object : WVWebViewClient(wvucWebView.context) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The chromewebdata data URL is not reported through onResetUrl. Any other URL is
                // passed on, including null.
                if ("data:text/html,chromewebdata" != url) wvucWebViewHelperListener.onResetUrl(url)
                // The listener is called in this order: onResetUrl, then onShowError if an error
                // was recorded, then onPageFinished.
                if (isReceivedError) wvucWebViewHelperListener.onShowError()
                wvucWebViewHelperListener.onPageFinished(url)
            }

            override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webview, url, favicon)
                LogUtils.i("onPageStarted==$url")
                // Progress starts at 5 so the bar shows before the chrome client reports any
                // progress.
                if (mIsShowProgressView) {
                    pageProgressView?.visibility = View.VISIBLE
                    pageProgressView?.setProgress(5)
                }
                wvucWebViewHelperListener?.onPageStarted(url)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtils.w("errorCode : $errorCode description : $description failingUrl: $failingUrl")
                // From API 23 on, the request-based overload handles errors, and its super call
                // can reach this overload too. Returning here keeps one failure from being
                // reported twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                isReceivedError = true
                wvucWebViewHelperListener?.onShowError()
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LogUtils.w("error : $error")
                // Failures of sub-resources are only logged. Only a failed main-frame load marks
                // the page as errored.
                if (request == null || !request.isForMainFrame) {
                    return
                }
                isReceivedError = true
                wvucWebViewHelperListener?.onShowError()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                LogUtils.e("WebViewCertError，ssl error: ${error?.toString()}")
                // The listener decides whether the certificate is accepted
                if (wvucWebViewHelperListener.onSSlError(error?.certificate)) {
                    handler?.proceed()
                } else {
                    handler?.cancel()
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request with no URL returns false, so the WebView loads it itself.
                request?.let {
                    it.url?.let { uri ->
                        return overrideUrlLoading(uri.toString())
                    }
                }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    return overrideUrlLoading(it)
                }

                // A null URL falls back to the default client behaviour.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        wvucWebView.webChromeClient = object : WVWebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (!mIsShowProgressView) {
                    return
                }
                // At 100 the bar is filled and then dismissed with its animation. Lower values are
                // raised to at least 5, so 2 shows as 5 and 40 shows as 40.
                if (newProgress >= 100) {
                    pageProgressView?.setProgress(100)
                    pageProgressView?.dismissWithAnim()
                    return
                }
                pageProgressView?.visibility = View.VISIBLE
                pageProgressView?.setProgress(if (newProgress < 5) 5 else newProgress)
            }
        }
    }

    /**
     * Returns true when the WebView must not load the URL itself. The listener is asked first.
     * tel: and mailto: links open an external app and are consumed. These checks come before the
     * network check, so they still work offline. With no network, the navigation is consumed.
     * Schemes other than http or https go to an external activity. An http or https URL is
     * reported through onResetUrl before loading continues.
     */
    fun overrideUrlLoading(url: String): Boolean {
        LogUtils.i(url)
        if (wvucWebViewHelperListener.shouldOverrideUrlLoading(url)) {
            return true
        }
        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        } else if (url.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        } else if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
            return true
        }
        if (!URLUtil.isNetworkUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // With the BROWSABLE category and no component or selector, only activities that
            // accept browsable links can receive the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }

            // The URL is consumed even when no activity could take it.
            return true
        }
        wvucWebViewHelperListener.onResetUrl(url)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before Android 8.0 the page is loaded here and the navigation is consumed
            wvucWebView.loadUrl(url)
            return true
        }
        // From API 26 on, returning false lets the WebView continue this navigation itself.
        return false
    }
}
