/*
 * Shows a sign-up page whose launch intent supplies a SignResult and a page id, both read in
 * onCreate. SignClickListener just finishes the activity when a view is clicked.
 * SignResultCallback turns a Boolean outcome into a SignResult and hands it to the listener that
 * RouteListenerStore holds under the activity's id. It uses code 100 when the outcome is true and
 * code 102 when it is false. Because id is lateinit, onCreate must run before the callback reads
 * it.
 */
package com.cyderen.sdk.core.pay.sign.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.kotlin.extend.toast
import com.cyderen.sdk.core.pay.sign.support.RouteListenerStore
import com.cyderen.sdk.core.pay.sign.bean.SignResult

class NoSecretPayActivity : Activity() {
    /**
     * Assigned only in onCreate, where a missing PAGE_ID extra becomes the empty string; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String
    private var signResult: SignResult? = null

    private val limit = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting to the nullable SignResult? gives null when the extra is absent, but a
        // Serializable of another type would throw ClassCastException.
        signResult = intent?.getSerializableExtra(BMIntentKey.RESULT) as SignResult?
        id = intent?.getStringExtra(BMIntentKey.PAGE_ID) ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    class SignClickListener(
        private val activity: NoSecretPayActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }

    private class SignResultCallback(val activity: NoSecretPayActivity) :
        BMResultCallback<Boolean> {
        /**
         * Both outcomes go through listener.onSuccess and differ only in code and message; if no
         * listener is stored under the id, the safe call does nothing.
         */
        override fun onSuccess(result: Boolean) {
            if (result) {
                val listener = RouteListenerStore.getListener(activity.id)
                val signResult = SignResult()
                signResult.code = 100
                signResult.msg = "签约成功"
                listener?.onSuccess(signResult)
            } else {
                val listener = RouteListenerStore.getListener(activity.id)
                val signResult = SignResult()
                signResult.code = 102
                signResult.msg = "未签约"
                listener?.onSuccess(signResult)
            }
        }

        /**
         * A failure never reaches the route listener and only shows a toast; a null message is
         * shown as the text "null".
         */
        override fun onFail(exception: ApiException) {
            BMFramework.getAppContext().toast("${exception.message}")
        }
    }
}
