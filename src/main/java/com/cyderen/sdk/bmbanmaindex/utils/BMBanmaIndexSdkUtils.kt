/*
 * Turns raw server error bodies into ApiException values and sorts them into token errors and
 * other errors. getErrorMessageBean chooses a parser from the top-level JSON. A non-empty
 * "err_resp" field goes to getErrorResponseB, and anything else goes to getErrorResponseA. Each
 * parser returns a bean only if that bean reports itself valid. isTokenError then checks the
 * resulting code against compatibleCodes, and errorHandler passes a string to the listener held by
 * BMBanmaIndexServiceImpl, if one is set.
 */
package com.cyderen.sdk.bmbanmaindex.utils

import android.text.TextUtils
import com.cyderen.sdk.bmbanmaindex.service.BMBanmaIndexServiceImpl
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.exception.ServerException
import com.cyderen.sdk.core.net.response.ErrorResponseA
import com.cyderen.sdk.core.net.response.ErrorResponseB
import com.cyderen.sdk.core.utils.Json
import org.json.JSONObject

@NotProguard
class BMBanmaIndexSdkUtils {

    companion object {

        @JvmStatic
        internal fun errorHandler(errorContent: String) {
            BMBanmaIndexServiceImpl.errorlistener?.onError(errorContent)
        }

        @JvmStatic
        internal fun getErrorResponseA(errorContent: String?): ErrorResponseA? {
            // If the first key is neither "data" nor "error_response", the object under that key
            // replaces the outer one, so {"x":{"error_response":{...}}} is read one level down.
            var json = JSONObject(errorContent)
            if (json.names()[0] != "data" && json.names()[0] != "error_response") {
                json = json.getJSONObject(json.names()[0].toString())
            }
            if (json.names() == null) return null
            // Only an "error_response" key in first position yields a bean, so an object that
            // starts with "data" returns null.
            if (json.names()[0] == "error_response") {
                val bean = Json.from(json.optString("error_response"), ErrorResponseA::class.java)
                if (bean != null && bean.isValid) {
                    return bean
                }
            }
            return null
        }

        @JvmStatic
        internal fun getErrorResponseB(errorContent: String?): ErrorResponseB? {
            // Null or empty input, or a missing or empty "err_resp" field, returns null before any
            // bean parsing.
            if (TextUtils.isEmpty(errorContent)) return null
            val str = JSONObject(errorContent).optString("err_resp")
            if (TextUtils.isEmpty(str)) return null

            val bean = Json.from(str, ErrorResponseB::class.java)
            if (bean != null && bean.isValid) {
                return bean
            }

            return null
        }

        // Error codes that are treated as token errors
        @JvmField
        val compatibleCodes =
            object : ArrayList<Int>() {
                init {
                    add(5)
                    add(14101)
                    add(14102)
                    add(10052)
                    add(14108)
                }
            }

        /**
         * Starts from code -9876 and an empty message and keeps them when no valid bean is found
         * or parsing throws. For example, "abc" fails in JSONObject, the exception is caught, and
         * the result is ServerException(-9876, "").
         */
        @JvmStatic
        fun getErrorMessageBean(content: String?): ApiException {
            var code = -9876
            var errorMsg = ""
            try {
                if (!TextUtils.isEmpty(JSONObject(content).optString("err_resp"))) {
                    getErrorResponseB(content)?.let {
                        code = it.errorCode()
                        errorMsg = it.errorMsg()
                    }
                } else {
                    getErrorResponseA(content)?.let {
                        code = it.errorCode()
                        errorMsg = it.errorMsg()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ApiException(ServerException(code, errorMsg))
        }

        /**
         * Checks membership only, so code 14101 gives true while the fallback -9876 gives false.
         */
        @JvmStatic
        fun isTokenError(apiException: ApiException): Boolean {
            return compatibleCodes.contains(apiException.code)
        }

    }

}
