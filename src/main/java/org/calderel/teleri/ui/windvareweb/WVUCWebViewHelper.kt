/*
 * Attaches download, page-loading and progress handling to a WVUCWebView and reports page events
 * to a WVWebViewHelperListener. None of this applies until init is called, which installs a
 * download listener, a WVUCWebViewClient and a WVUCWebChromeClient. Load errors set the shared
 * isReceivedError flag, which onPageFinished checks to report the error again. Both
 * shouldOverrideUrlLoading variants go through overrideUrlLoading, which lets the listener
 * intercept first, hands tel:, mailto: and non-network URLs to other apps, and blocks loading
 * while offline.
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
import android.taobao.windvane.extra.uc.WVUCWebChromeClient
import android.taobao.windvane.extra.uc.WVUCWebView
import android.taobao.windvane.extra.uc.WVUCWebViewClient
import android.view.View
import android.webkit.URLUtil
import com.cyderen.sdk.web.view.PageProgressView
import com.uc.webview.export.DownloadListener
import com.uc.webview.export.SslErrorHandler
import com.uc.webview.export.WebResourceError
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebView
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.utils.NetUtilUI

class WVUCWebViewHelper(
        private val wvucWebView: WVUCWebView,
        val context: Context,
        val wvucWebViewHelperListener: WVWebViewHelperListener,
        val pageProgressView: PageProgressView?,
        val mIsShowProgressView: Boolean) {
    /**
     * This class only ever sets the flag to true, so once it is set, every later onPageFinished
     * also calls onShowError.
     */
    var isReceivedError = false

    fun init() {
        wvucWebView.downloadListener = object : DownloadListener {
            // The first argument is the download URL, which is opened with ACTION_VIEW for another
            // app to handle; if no app can handle it, nothing happens.
            override fun onDownloadStart(p0: String?, p1: String?, p2: String?, p3: String?, p4: Long) {
                val uri = Uri.parse(p0)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }
        wvucWebView.webViewClient = object : WVUCWebViewClient(wvucWebView.context) {

            override fun onPageFinished(webview: WebView?, url: String?) {
                super.onPageFinished(webview, url)
                // Every other URL, including null, is reported through onResetUrl.
                if ("data:text/html,chromewebdata" != url) {
                    wvucWebViewHelperListener.onResetUrl(url)
                }
                if (isReceivedError) {
                    wvucWebViewHelperListener.onShowError()
                }
                wvucWebViewHelperListener?.onPageFinished(url)

            }

            override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webview, url, favicon)
                LogUtils.i("onPageStarted==$url")
                // The bar starts at 5 so it shows at once, before the first progress callback
                // arrives.
                if (mIsShowProgressView) {
                    pageProgressView?.visibility = View.VISIBLE
                    pageProgressView?.setProgress(5)
                }
                wvucWebViewHelperListener?.onPageStarted(url)
            }

            override fun onReceivedError(webview: WebView?, errCode: Int, description: String?,
                                         failingUrl: String?) {
                super.onReceivedError(webview, errCode, description, failingUrl)
                LogUtils.w("errorCode : $errCode description : $description failingUrl: $failingUrl")
                // This older callback reports errors only below API 23; from 23 on, the
                // WebResourceRequest overload below handles errors, for main-frame requests only.
                if (Build.VERSION.SDK_INT < 23) {
                    isReceivedError = true
                    wvucWebViewHelperListener?.onShowError()
                }
            }


            override fun onReceivedSslError(webview: WebView?, sslErrorHandler: SslErrorHandler?,
                                            sslError: SslError?) {
                LogUtils.e("WebViewCertError，ssl error: ${sslError.toString()}")
                // The listener decides for each certificate: true proceeds with the load, false
                // cancels it.
                if (wvucWebViewHelperListener.onSSlError(sslError?.certificate)) {
                    sslErrorHandler?.proceed()
                } else {
                    sslErrorHandler?.cancel()
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(webView: WebView?, request: WebResourceRequest?,
                                         error: WebResourceError?) {
                super.onReceivedError(webView, request, error)
                LogUtils.w("error : $error")
                // Failures of subresources are logged but not reported as a page error.
                if (request?.isForMainFrame() == true) {
                    isReceivedError = true
                    wvucWebViewHelperListener?.onShowError()
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(webView: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                // A null request or URL returns false, so the web view loads normally.
                return request?.url?.let { overrideUrlLoading(it.toString()) } ?: false
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                url?.let { return overrideUrlLoading(it) }
                return super.shouldOverrideUrlLoading(webView, url)
            }
        }

        wvucWebView.webChromeClient = object : WVUCWebChromeClient() {
            override fun onProgressChanged(webview: WebView?, progress: Int) {
                super.onProgressChanged(webview, progress)
                if (!mIsShowProgressView) return
                // At 100 or more, the bar fills and animates away; below that, it shows with a
                // floor of 5, so a progress of 2 displays as 5 and 40 as 40.
                if (progress >= 100) {
                    pageProgressView?.setProgress(100)
                    pageProgressView?.dismissWithAnim()
                } else {
                    pageProgressView?.visibility = View.VISIBLE
                    pageProgressView?.setProgress(if (progress < 5) 5 else progress)
                }
            }
        }
    }

    /**
     * Returns true when the URL is handled here and the web view must not load it. The checks run
     * in this order: listener intercept, tel: to the dialer, mailto: to a mail app, no network
     * (with a toast), then any non-http(s) URL to ACTION_VIEW. Only a network URL with a live
     * connection reaches onResetUrl.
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
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }
        if (url.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }
        // This check comes after tel: and mailto:, so dialing and mail still work offline.
        if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
            // 网络无法连接
            return true
        }
        if (!URLUtil.isNetworkUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }
        wvucWebViewHelperListener.onResetUrl(url)
        // Below Android O, the URL is loaded here and true is returned; from O on, false lets the
        // web view load it itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            wvucWebView.loadUrl(url)
            return true
        }
        return false
    }
}
