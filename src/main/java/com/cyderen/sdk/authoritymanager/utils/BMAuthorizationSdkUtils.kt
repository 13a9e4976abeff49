/*
 * Static helpers for the SDK. They check for and fetch the payment app, turn server error JSON
 * into an ApiException, decide whether that exception counts as a token error, forward errors to
 * the registered listener and read the host's version code. getErrorMessageBean picks one of two
 * error templates by whether an "err_resp" field is present. isTokenError then tests the resulting
 * code against compatibleCodes.
 */
package com.cyderen.sdk.authoritymanager.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import com.cyderen.sdk.authoritymanager.service.BMAuthorizationServiceImpl
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.exception.ServerException
import com.cyderen.sdk.core.net.response.ErrorResponseA
import com.cyderen.sdk.core.net.response.ErrorResponseB
import com.cyderen.sdk.core.utils.Json

import org.json.JSONObject

@NotProguard
class BMAuthorizationSdkUtils {

    companion object {

        // 视为token错误的错误码
        @JvmField
        val compatibleCodes = object : ArrayList<Int>() {
            init {
                add(5)
                add(14101)
                add(14102)
                add(10052)
                add(14108)
            }
        }

        @JvmStatic
        fun isInstallAlipay(context: Context): Boolean {
            return isInstall(context, "com.eg.android.AlipayGphone")
        }

        @JvmStatic
        fun downlaodAlipay(context: Context) { //到应用市场
            // Build.BRAND must match exactly, case included; every other brand goes straight to
            // the generic market intent.
            if ("samsung" == Build.BRAND) {
                openAlipayForSamsung(context)
            } else {
                openAlipay(context)
            }
        }

        @JvmStatic
        fun isInstall(context: Context, packageName: String): Boolean {
            var hasInstalled = false
            val pm = context.packageManager
            //获取所有已安装程序的包信息
            val installedPackages = pm.getInstalledPackages(0)
            if (null != installedPackages) {
                val size = installedPackages.size
                for (i in 0 until size) {
                    if (installedPackages[i].packageName == packageName) {
                        hasInstalled = true
                        break
                    }
                }
            }
            return hasInstalled
        }

        fun openAlipay(context: Context) {
            try {
                val uri = Uri.parse("market://details?id=com.eg.android.AlipayGphone")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets this start from any context passed in, not only an Activity. If no
                // app handles the market URI, the exception is caught and a toast is shown
                // instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "您没有安装应用市场", Toast.LENGTH_SHORT).show()
            }

        }

        fun openAlipayForSamsung(context: Context) {
            try {
                val uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.eg.android.AlipayGphone")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Pins the intent to the store app's Main activity. If that component is missing,
                // startActivity throws and the catch falls back to openAlipay's generic market
                // link.
                intent.setClassName("com.sec.android.app.samsungapps",
                        "com.sec.android.app.samsungapps.Main")
                intent.data = uri
                context.startActivity(intent)
            } catch (e: Exception) {
                openAlipay(context)
            }

        }


        @JvmStatic
        fun getErrorMessageBean(content: String?): ApiException {

            // These defaults are returned unchanged when the JSON cannot be parsed or neither
            // template yields a valid response, so the caller gets code -9876 with an empty
            // message.
            var errorMsg = ""
            var errorCode = -9876

            try {
                //错误信息在 "err_resp"
                if (!TextUtils.isEmpty(JSONObject(content).optString("err_resp"))) {
                    val errorResponseB = getErrorResponseB(content)
                    if (errorResponseB != null) {
                        errorCode = errorResponseB.errorCode()
                        errorMsg = errorResponseB.errorMsg()
                    }
                } else {
                    val errorResponseA = getErrorResponseA(content)
                    if (errorResponseA != null) {
                        errorCode = errorResponseA.errorCode()
                        errorMsg = errorResponseA.errorMsg()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ApiException(ServerException(errorCode, errorMsg))
        }

        @JvmStatic
        fun isTokenError(apiException: ApiException): Boolean {
            // Matches on the code only; the message is not consulted.
            return compatibleCodes.contains(apiException.code)
        }

        /** 获取错误对应的模版A 格式的错误信息 */
        @JvmStatic
        private fun getErrorResponseA(errorContent: String?): ErrorResponseA? {
            // If the first key is neither "data" nor "error_response", the object is treated as a
            // wrapper and replaced by its first child. For example, {"x":{"error_response":{...}}}
            // unwraps to {"error_response":{...}}.
            var fullContent = JSONObject(errorContent)
            val nameSign = fullContent.names().getString(0)
            if ("data" != nameSign && "error_response" != nameSign) {
                fullContent = fullContent.getJSONObject(fullContent.names().getString(0))
            }
            if (fullContent.names() != null) {
                // Only the first key is checked, so "error_response" must come first in the
                // possibly unwrapped object; an object whose first key is "data" returns null
                // here.
                if ("error_response" == fullContent.names().getString(0)) {
                    val content = fullContent.optString("error_response")
                    val errorResponse = Json.from(content, ErrorResponseA::class.java)
                    // A parsed response that fails isValid is discarded, which leaves
                    // getErrorMessageBean's defaults in place.
                    return if (errorResponse != null && errorResponse.isValid) errorResponse else null
                }
            }
            return null
        }

        /** 获取错误对应的模版B 格式的错误信息 */
        @JvmStatic
        private fun getErrorResponseB(errorContent: String?): ErrorResponseB? {
            // Empty or null input returns null before any parsing.
            if (TextUtils.isEmpty(errorContent)) {
                return null
            }
            val fullContent = JSONObject(errorContent)
            val content = fullContent.optString("err_resp")
            if (!TextUtils.isEmpty(content)) {
                val errorResponse = Json.from(content, ErrorResponseB::class.java)
                return if (errorResponse != null && errorResponse.isValid) errorResponse else null
            }
            return null
        }

        /**
         * Delivers the message to the listener stored on BMAuthorizationServiceImpl; with no
         * listener registered, the call does nothing.
         */
        @JvmStatic
        fun errorHandler(errorMsg: String) {
            //token错误
            BMAuthorizationServiceImpl.errorlistener?.onError(errorMsg)
        }

        fun getPackageInfo(context: Context?, packageName: String? = null): PackageInfo? {
            // A null or empty packageName means the calling app's own package. A package that is
            // not found yields null instead of throwing.
            val name = if (TextUtils.isEmpty(packageName)) context?.packageName else packageName
            val packageInfo = try {
                context?.packageManager?.getPackageInfo(name!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return packageInfo
        }

        @JvmStatic
        fun getVersionCode(context: Context?): Int {
            val packageInfo = getPackageInfo(context)
            // Returns the integer versionCode, or -1 when no package info is available, for
            // example with a null context.
            return packageInfo?.versionCode ?: -1
        }

    }
}
