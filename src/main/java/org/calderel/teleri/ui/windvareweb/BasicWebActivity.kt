/*
 * Hosts a BanmaWebView that loads basicWebData.url, which comes from the intent, with an optional
 * title bar, share icon and close button. initView finds the views and applies the data. It then
 * builds one helper chosen by the web view's runtime type and hands it a listener that routes page
 * events, URL changes, errors and SSL errors back into the activity. Every load is gated on a
 * network check. Without a connection, NoNetErrorView is shown, and its settings button comes back
 * through request code 257 to reload. On an SSL error the certificate is checked against a
 * whitelist stored in SPUtils; if none matches, a blocking dialog appears and the certificate
 * details are uploaded.
 */
package org.calderel.teleri.ui.windvareweb

import android.content.Intent
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Environment
import android.taobao.windvane.extra.uc.WVUCWebView
import android.taobao.windvane.webview.WVWebView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.web.view.PageProgressView
import com.uc.webview.export.WebView
import java.text.DateFormat
import java.util.Date
import org.calderel.teleri.core.model.ShareData
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.FileUtils
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.model.bean.CertInfoBean
import org.calderel.teleri.model.request.open.CollectCertRequest
import org.calderel.teleri.secure.openapi.SignUtils
import org.calderel.teleri.secure.utils.SPUtils
import org.calderel.teleri.ui.R
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.utils.NetUtilUI
import org.calderel.teleri.ui.utils.StringUtils
import org.calderel.teleri.ui.widget.CustomDialog
import org.calderel.teleri.webview.widget.BanmaWebView

/** webview 基础页面 */
open class BasicWebActivity : SimpleBaseActivity() {
    lateinit var mWebView: BanmaWebView
    lateinit var mTitleView2: TextView
    lateinit var shareIcon: ImageView
    lateinit var ll_title_bar: View
    lateinit var closeTv: View
    lateinit var mProgressView: PageProgressView
    /**
     * Starts as BasicWebData.emptyData() and is replaced in initView only when the intent carries
     * a "BASIC_WEB_DATA" extra. Only this class can reassign it, but the helper listener changes
     * its url field.
     */
    var basicWebData = BasicWebData.emptyData()
        private set
    /**
     * Only one of these two is assigned, by initClient, depending on the web view's runtime type;
     * reading the other throws UninitializedPropertyAccessException.
     */
    lateinit var WVWebViewHelper: WVWebViewHelper
    lateinit var WVUCWebViewHelper: WVUCWebViewHelper

    /**
     * The negative button is hidden, so the only way out is the positive button, which dismisses
     * the dialog and finishes the activity.
     */
    fun showTLSFailDialog() {
        CustomDialog.showDialog(this, "验证失败，请删除不可信证书", "请去：设置-搜索\"凭据\"-进入用户凭据页-删除不可信证书").apply {
            setHintTextSize(15)
            setPositiveButtonText("知道了")
            setNegativeButtonGone()
            setPositiveButtonListener {
                dismiss()
                finish()
            }
        }.show()
    }

    /**
     * for webview listener
     */
    private val webviewHelperListener = object : WVWebViewHelperListener {


        // The enclosing listener is handed to whichever helper initClient builds; each callback
        // forwards into the activity or into basicWebData.
        override fun onShowError() {
            showErrorActivity()
        }

        // Delegates to the activity's method of the same name, which only logs and returns false.
        override fun shouldOverrideUrlLoading(url: String): Boolean {
            return this@BasicWebActivity.shouldOverrideUrlLoading(url)
        }

        // Returns true only when one whitelist entry matches both hashed issuer and subject.
        // Otherwise it shows the TLS dialog, starts an upload of the certificate, writes a local
        // record in QA builds, and returns false.
        override fun onSSlError(cert: SslCertificate?): Boolean {
            val certInfo = SslCertificate.saveState(cert).toString()
            val sslCert = SPUtils.getString("ssl_cert_whitelist", "")
            LogUtils.d("WebViewCertError，cert=$certInfo, whitelist=$sslCert")

            // Missing names become empty text. For example, an organisation "X" with no unit gives
            // "O=XOU=", and a null cert gives "O=OU=" for both strings.
            val strIssueBy = "O=${cert?.issuedBy?.oName ?: ""}OU=${cert?.issuedBy?.uName
                    ?: ""}"
            val strIssueTo = "O=${cert?.issuedTo?.oName ?: ""}OU=${cert?.issuedTo?.uName
                    ?: ""}"
            // The whitelist entries are compared against these SignUtils.signByMd5 outputs, not
            // against the raw strings.
            val sIssueBy = SignUtils.signByMd5(strIssueBy)
            val sIssueTo = SignUtils.signByMd5(strIssueTo)
            LogUtils.d("WebViewCertError, sIssueBy=$sIssueBy，sIssueTo=$sIssueTo")

            // An empty stored whitelist skips matching and goes straight to the failure path.
            if (!StringUtils.isEmpty(sslCert)) {
                // 本地白名单
                try {
                    // A parse failure is caught below and also falls through to the failure path,
                    // so an unreadable whitelist never accepts a certificate.
                    val listWl = Json.from(sslCert, CertInfoBean::class.java)
                    listWl.list.forEach { item ->
                        LogUtils.d("WebViewCertError, info=$item")
                        // Both values must match within the same entry; matching issuer and
                        // subject in different entries is not enough.
                        if (item.issueBy == sIssueBy && item.issueTo == sIssueTo) {
                            LogUtils.d("WebViewCertError, found match cert")
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 证书校验失败，弹窗提示清空证书
            showTLSFailDialog()
            // 上传证书到服务器
            mCompositeDisposable.add(
                CollectCertRequest(sIssueBy, sIssueTo, certInfo)
                    .subscribe(io.reactivex.functions.Consumer<String> {
                        // The upload outcome is only logged and does not change the return value;
                        // the subscription is registered with mCompositeDisposable.
                        LogUtils.d("WebViewCertError, Upload certificate success")
                    }, io.reactivex.functions.Consumer<Throwable> {
                        LogUtils.d("WebViewCertError, Upload certificate fail")
                    })
            )

            // The QA-only record appends a timestamp, the certificate state and the raw whitelist,
            // followed by a separator line, to ssl_records under external storage.
            if (BMSdkConfig.isQA()) {
                // 测试环境：将无效证书记录写入本地文件
                val recordPath = Environment.getExternalStorageDirectory().absolutePath + "/ZXQ/ssl_records"
                val fTxt = "${DateFormat.getDateTimeInstance().format(Date())}\nerror cert:\n$certInfo\nwhitelist:\n$sslCert\n----------------------------------------------------------------\n\n"
                FileUtils.writeFile(fTxt, recordPath, true)
            }

            // 校验证书无效
            return false
        }

        // Keeping basicWebData.url current means a later reloadUrl or toShare uses the reset
        // address; a null url leaves the old one in place.
        override fun onResetUrl(url: String?) {
            url?.let {
                basicWebData.url = it
            }
        }

        override fun onPageStarted(url: String?) {
            this@BasicWebActivity.onPageStarted(url)
        }

        override fun onPageFinished(url: String?) {
            this@BasicWebActivity.onPageFinished(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run after setContentView, because it looks up every view by id and fills
        // the lateinit fields.
        setContentView(R.layout.activity_common_windvare_webview, true)
        initView()
    }

    override fun onResume() {
        // The web view is resumed before the base class and paused before it in onPause.
        this.findViewById<BanmaWebView>(R.id.webView)!!.onResume()
        super.onResume()
    }

    override fun onPause() {
        this.findViewById<BanmaWebView>(R.id.webView)!!.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The web view is hidden, emptied, detached from webview_parent and only then destroyed.
        // Any exception during this is swallowed so that super.onDestroy still runs.
        try {
            val container: FrameLayout = findViewById<FrameLayout>(R.id.webview_parent)!!
            val webView: WebView = findViewById<BanmaWebView>(R.id.webView)!!
            webView.visibility = View.GONE
            findViewById<BanmaWebView>(R.id.webView)!!.removeAllViews()
            container.removeView(findViewById<BanmaWebView>(R.id.webView)!!)
            findViewById<BanmaWebView>(R.id.webView)!!.destroy()
        } catch (e: Exception) {

        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded to the web view first.
        this.findViewById<BanmaWebView>(R.id.webView)!!.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // 257 is the request code sent by onSetNetWorkClick; returning from settings reloads only
        // if the network is now up, and this code is not passed to super.
        if (requestCode == 257) {
            if (NetUtilUI.isNetworkConnectedAndShowToast(false))
                reloadUrl()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters: the lateinit views are filled first, then resetWebData, initShowWebData,
     * initEvent and initClient use them, and reloadUrl runs last once a helper is attached.
     */
    fun initView() {
        mWebView = this.findViewById<BanmaWebView>(R.id.webView)!!
        intent.getParcelableExtra<BasicWebData>("BASIC_WEB_DATA")?.let {
            basicWebData = it
            LogUtils.i("initView:$it")
        }
        mTitleView2 = this.findViewById<TextView>(R.id.title_tv2)!!
        mTitleView2.visibility = View.GONE

        shareIcon = this.findViewById<ImageView>(R.id.imv_right)!!
        ll_title_bar = this.findViewById<View>(R.id.ll_title_bar)!!
        closeTv = this.findViewById<View>(R.id.tv_close)!!
        mBack = this.findViewById<ImageView>(R.id.imv_back)!!
        mProgressView = this.findViewById<PageProgressView>(R.id.webViewProgress)!!
        // Runs after the intent data is read and before the UI applies it, so a subclass can
        // adjust basicWebData's fields here.
        resetWebData()
        initShowWebData()
        initEvent()
        initClient()
        reloadUrl()
    }

    /**
     * Open hook that does nothing by default.
     */
    open fun resetWebData() {
    }

    fun reloadUrl() {
        LogUtils.i("reloadUrl")
        // With a connection, an empty url skips loading but still hides the error view; without
        // one, the error view is shown instead.
        if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
            if (basicWebData.url.isNotEmpty()) {
                this.findViewById<BanmaWebView>(R.id.webView)!!.loadUrl(basicWebData.url)
            }
            hideErrorView()
        } else {
            showErrorActivity()
        }
    }

    fun hideErrorView() {
        val noNetErrorView = this.findViewById<NoNetErrorView>(R.id.no_net_view)!!
        noNetErrorView.visibility = View.GONE
    }

    /**
     * 目前只支持2个核
     */
    fun initClient() {
        (mWebView as Any).let {
            // The WVWebView check comes first, so a view matching both types gets WVWebViewHelper.
            // A view matching neither gets no helper and no listener.
            when (it) {
                is WVWebView -> {
                    WVWebViewHelper = WVWebViewHelper(
                        it,
                        this,
                        webviewHelperListener,
                        mProgressView,
                        getShowProgressViewFlag()
                    )
                    WVWebViewHelper.init()

                }
                is WVUCWebView -> {
                    WVUCWebViewHelper = WVUCWebViewHelper(
                        mWebView,
                        this,
                        webviewHelperListener,
                        mProgressView,
                        getShowProgressViewFlag()

                    )
                    WVUCWebViewHelper.init()
                }
            }
        }
    }

    fun initShowWebData() {
        if (basicWebData.isShowTitle) {
            ll_title_bar.visibility = View.VISIBLE
        } else {
            ll_title_bar.visibility = View.GONE
        }
        if (basicWebData.isShare) {
            shareIcon.visibility = View.VISIBLE
        } else {
            shareIcon.visibility = View.GONE
        }
    }

    fun initEvent() {
        // The share icon's visibility follows basicWebData.isShare in initShowWebData, but the
        // click handler is attached regardless.
        shareIcon.setOnClickListener {
            toShare(basicWebData)
        }

        closeTv.setOnClickListener {
            finish()
        }
        mBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        LogUtils.i("finished")
    }

    override fun onBackPressed() {
        // back() returning true means the web view consumed the press, for example by going back
        // in its history; otherwise the activity handles it normally.
        if (this.findViewById<BanmaWebView>(R.id.webView)!!.back())
            return
        else
            super.onBackPressed()
    }

    fun showErrorActivity() {
        LogUtils.i("showErrorActivity")
        val noNetErrorView: NoNetErrorView = this.findViewById<NoNetErrorView>(R.id.no_net_view)!!
        noNetErrorView.visibility = View.VISIBLE
        // A fresh listener replaces the previous one on each call, so repeated calls do not stack
        // handlers.
        val onNoNetViewListener = object : NoNetErrorView.OnNoNetViewListener {
            override fun onBackClick() {
                this@BasicWebActivity.finish()
            }

            override fun onReloadClick() {
                // The network is checked here and checked again inside reloadUrl; if it is still
                // down, the error view just stays visible.
                if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                    this@BasicWebActivity.reloadUrl()
                }
            }

            override fun onSetNetWorkClick() {
                this@BasicWebActivity.startActivityForResult(
                    Intent(android.provider.Settings.ACTION_SETTINGS),
                    257
                )
            }
        }

        noNetErrorView.onNoNetViewListener = onNoNetViewListener
    }

    /**
     * onPageStarted, onPageFinished and shouldOverrideUrlLoading are the targets of the helper
     * listener and only log.
     */
    fun onPageStarted(url: String?) {
        LogUtils.i("url:$url")
    }

    fun onPageFinished(url: String?) {
        LogUtils.i("url:$url")
    }

    fun shouldOverrideUrlLoading(url: String): Boolean {
        LogUtils.i("url:$url")
        // Returning false leaves every URL to the web view's default loading.
        return false
    }

    fun toShare(basicWebData: BasicWebData) {
        val shareData = ShareData()
        configShareChannel(shareData)
        shareData.title = basicWebData.title
        shareData.content = basicWebData.title
        shareData.href = basicWebData.url
        if (basicWebData.appid.isNotEmpty()) {
            shareData.appId = basicWebData.appid
            shareData.setPageId(basicWebData.pageid)
            shareData.module = basicWebData.module
        }
        Router.route("zxq://share", Json.to(shareData))
    }

    /**
     * Open so subclasses can set a different channel; it runs before the other share fields are
     * filled.
     */
    open fun configShareChannel(data: ShareData) {
        data.channel = 223
    }

    /**
     * Always true, and passed to whichever helper initClient builds.
     */
    fun getShowProgressViewFlag(): Boolean = true

    companion object
}
