/*
 * A card that hosts a transparent WebView. initView inflates the WebView and sets up error
 * handling and a JavaScript bridge, loadData and reload load pages, and destroy (also run on
 * detach) tears it down. Visibility holds the card's state: it is VISIBLE once initView has built
 * a WebView, and GONE after destroy or a main-frame load error, which lets the next initView build
 * a new one. curUrl keeps the last URL passed to loadData so reload can load it again.
 */
package org.calderel.teleri.discovery.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import org.calderel.teleri.R
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.web.js.RoadTripJsCallBack

/**
 * 有状态 分两步
 *  1 初始化 和 加载Url
 *  2 destroy
 */
class DiscoveryWebCard(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    var mWebView: WebView? = null
    var curUrl: String = ""
    /**
     * 初始化webview 的一些操作，
     */
    fun initView(){
        // A VISIBLE card counts as already set up, so repeated calls keep the current WebView.
        if (visibility ==View.VISIBLE){
            return
        }
        removeAllViews()
        mWebView?.destroy()
        visibility =View.VISIBLE
        mWebView = inflate(context, R.layout.discovery_web_card, this)
            .findViewById<WebView>(R.id.web_view)
        mWebView!!.apply {
            setBackgroundColor(Color.TRANSPARENT)
            clearFocus()
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    // Only a failed main-page load hides the card; failed sub-resources are just
                    // logged.
                    if (request.isForMainFrame) this@DiscoveryWebCard.visibility = View.GONE
                    LogUtils.w("DiscoveryWebCard onReceivedError")
                }
            }
            addJavascriptInterface(RoadTripJsCallBack(this@DiscoveryWebCard.context, this,this@DiscoveryWebCard), "webview")
        }
    }

    /**
     * 加载URL
     */
    fun loadData(url:String){
        LogUtils.i("loadData:$url")
        curUrl = url
        // initView must have run first; while mWebView is null, the !! throws
        // NullPointerException.
        mWebView!!.loadUrl(url)
    }

    fun reload(){
        LogUtils.i("reload")
        if (curUrl.isNotEmpty()) {
            mWebView?.loadUrl(curUrl)
        } else {
            LogUtils.w("reload url is empty")
        }
    }

    /**
     * 销毁
     */
     fun destroy(){
         mWebView?.let {
             it.removeAllViews()
             it.stopLoading()
             it.destroy()
             removeAllViews()
             visibility =View.GONE
         }
     }

    public override fun onDetachedFromWindow() {
        destroy()
        super.onDetachedFromWindow()
    }
}
