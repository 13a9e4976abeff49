/*
 * Loads a protocol page into the inherited web view. mInitData reads oemCode, adapterType, title
 * and a not-logged-in flag from the launching intent. When online it asks BMApiImpl for the page
 * URL; when offline it shows the error view, whose reload button retries once a connection exists.
 * The not-logged-in query returns the URL as a plain string, while the logged-in query returns a
 * DisclaimerBean and reports each result through UserPresenterImpl.setDataAnalysis.
 * requestAgreement opens a loading dialog, and every callback closes it.
 */
package org.calderel.teleri.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.BMApiImpl
import com.cyderen.sdk.core.net.exception.ApiException

import org.calderel.teleri.R
import org.calderel.teleri.login.UserPresenterImpl
import org.calderel.teleri.ui.utils.NetUtilUI
import org.calderel.teleri.ui.web.BaseWebActivity

class UserAgreementWebViewActivity : BaseWebActivity() {

    /**
     * Read from the not_login_yet extra with a default of false; it selects which of the two API
     * calls getProtocolUrl makes.
     */
    private var notLogin = false
    /**
     * Set in mInitData from required extras; the !! there throws if the caller left one out.
     */
    lateinit var oemCode: String
    lateinit var adapterType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareIcon.visibility = View.GONE
        findViewById<View>(R.id.system_bar)!!.visibility = View.VISIBLE
        mInitData()
    }

    fun mInitData() {
        oemCode = intent.getStringExtra("oemCode")!!
        adapterType = intent.getStringExtra("adapterType")!!
        mTitleString = intent.getStringExtra("title")
        notLogin = intent.getBooleanExtra("not_login_yet", false)
        if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
            requestAgreement(oemCode, adapterType)
        } else {
            showErrorView()
            // A reload click does nothing while still offline, so the error view stays until a
            // connected retry.
            mErrorView?.findViewById<View>(R.id.btn_reload)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if(NetUtilUI.isNetworkConnectedAndShowToast(false))
                    requestAgreement(oemCode, adapterType)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return for REQUEST_CODE_LOGIN (257) while online, the page is requested again with
        // the codes already read in onCreate.
        if (requestCode == REQUEST_CODE_LOGIN && NetUtilUI.isNetworkConnectedAndShowToast(false)) {
            requestAgreement(oemCode, adapterType)
        }
    }

    override fun ignoreRestoreAspect() = true

    fun requestAgreement(oemCode: String, adapterType: String) {
        showLoadingDialog()
        getProtocolUrl(oemCode, adapterType)
    }

    fun getProtocolUrl(oemCode: String, adapterType: String) {
        // Both branches close the loading dialog on success and on failure, and on failure the API
        // message is shown as a toast.
        if (notLogin) {
            BMApiImpl.getInstance().disclaimerQueryWithoutLogin(oemCode,
                adapterType,
                object : BMResultCallback<String> {
                    override fun onFail(apiException: ApiException) {
                        toast(apiException.message)
                        closeLoadingDialog()
                    }

                    override fun onSuccess(result: String) {
                        closeLoadingDialog()
                        // The result string itself is the URL that gets loaded.
                        mWebView.loadUrl(result)
                    }
                })
        } else {
            BMApiImpl.getInstance().disclaimerQuery(oemCode,
                adapterType,
                object : BMResultCallback<DisclaimerBean> {
                    override fun onFail(apiException: ApiException) {
                        toast(apiException.message)
                        closeLoadingDialog()
                        // A failure is reported with the numeric error code as text, and a success
                        // with suc plus the version, so version 3 is reported as suc3.
                        UserPresenterImpl.setDataAnalysis(oemCode, apiException.code.toString())
                    }

                    override fun onSuccess(result: DisclaimerBean) {
                        closeLoadingDialog()
                        mWebView.loadUrl(result.contentUrl)
                        UserPresenterImpl.setDataAnalysis(oemCode, "suc${result.version}")
                    }
                })
        }
    }

    companion object{
        const val REQUEST_CODE_LOGIN = 257
    }
}
