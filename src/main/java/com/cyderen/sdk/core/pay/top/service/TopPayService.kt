/*
 * Sends five payment operations (pay, sign, unsign, pay status and sign status) and delivers each
 * result to a caller-supplied BMResultCallback. Each method fills a fresh sub-request with
 * biz_app_key, pay_token and its own fields, then serializes it with Json.to into the
 * aliospay_request field of an outer request. It then runs that request with a success Consumer
 * and an error BMConsumer. Both consumers only forward to the same callback: the bean goes to
 * onSuccess and the ApiException goes to onFail. Each method returns the request's Disposable,
 * which the caller holds to cancel the call.
 */
package com.cyderen.sdk.core.pay.top.service

import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.pay.top.request.*
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.pay.top.bean.PayBean
import com.cyderen.sdk.core.pay.top.bean.PayStatusBean
import com.cyderen.sdk.core.pay.top.bean.SignBean
import com.cyderen.sdk.core.pay.top.bean.SignStatusBean
import com.j2c.enhance.SoLoad295726598
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The service holds no state between calls, and every method builds new request objects, so
 * concurrent calls on the shared instance do not touch each other's data.
 */
class TopPayService : IPay {

    companion object {
        /**
         * Companion initializers run in textual order, so this call finishes before INSTANCE below
         * is constructed.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopPayService::class.java)
        }

        @JvmField
        val INSTANCE = TopPayService()

        @JvmStatic
        fun getInstance(): TopPayService = INSTANCE
    }

    override fun pay(
        bizAppKey: String,
        payToken: String,
        payNotifyUrl: String,
        callback: BMResultCallback<PayBean>
    ): Disposable {
        // The sub-request carries the app key, the token and the URL passed in, copied field by
        // field with no checks for empty values.
        val sub = PayRequest.PaySubRequest().apply {
            biz_app_key = bizAppKey
            pay_token = payToken
            pay_notify_url = payNotifyUrl
        }
        // The sub-request is not sent as separate fields. It is encoded as a JSON string and
        // nested as the single value of aliospay_request.
        val request = PayRequest().apply { aliospay_request = Json.to(sub) }
        // The success and error consumers wrap the same callback, so the caller sees the outcome
        // only through onSuccess or onFail.
        return request.execute(PayConsumer(callback), PayErrorConsumer(callback))
    }

    override fun sign(
        bizAppKey: String,
        payToken: String,
        signNotifyUrl: String,
        callback: BMResultCallback<SignBean>
    ): Disposable {
        val sub = SignRequest.SignSubRequest().apply {
            biz_app_key = bizAppKey
            pay_token = payToken
            sign_notify_url = signNotifyUrl
        }
        val request = SignRequest().apply { aliospay_request = Json.to(sub) }
        return request.execute(SignConsumer(callback), SignErrorConsumer(callback))
    }

    /**
     * Unlike the other operations, unsigning reports a plain Boolean, which UnSignConsumer passes
     * to onSuccess unchanged.
     */
    override fun unSign(
        bizAppKey: String,
        payToken: String,
        agreementId: String,
        unSignNotifyUrl: String,
        callback: BMResultCallback<Boolean>
    ): Disposable {
        // agreement_id is taken as given here. getSignStatus sends it the same way to look up an
        // agreement.
        val sub = UnSignRequest.UnSignSubRequest().apply {
            biz_app_key = bizAppKey
            pay_token = payToken
            agreement_id = agreementId
            unsign_notify_url = unSignNotifyUrl
        }
        val request = UnSignRequest().apply { aliospay_request = Json.to(sub) }
        return request.execute(UnSignConsumer(callback), UnSignErrorConsumer(callback))
    }

    override fun getPayStatus(
        bizAppKey: String,
        payToken: String,
        payOrderId: String,
        callback: BMResultCallback<PayStatusBean>
    ): Disposable {
        // The status query adds pay_order_id to the common app key and token.
        val sub = GetPayStatusRequest.GetPayStatusSubRequest().apply {
            biz_app_key = bizAppKey
            pay_token = payToken
            pay_order_id = payOrderId
        }
        val request = GetPayStatusRequest().apply { aliospay_request = Json.to(sub) }
        return request.execute(PayStatusConsumer(callback), PayStatusErrorConsumer(callback))
    }

    override fun getSignStatus(
        bizAppKey: String,
        payToken: String,
        agreementId: String,
        callback: BMResultCallback<SignStatusBean>
    ): Disposable {
        // The sign-status query adds agreement_id to the common app key and token.
        val sub = GetSignStatusRequest.GetSignStatusSubRequest().apply {
            biz_app_key = bizAppKey
            pay_token = payToken
            agreement_id = agreementId
        }
        val request = GetSignStatusRequest().apply { aliospay_request = Json.to(sub) }
        return request.execute(SignStatusConsumer(callback), SignStatusErrorConsumer(callback))
    }

    /**
     * Each success consumer keeps only its callback, and accept hands the parsed bean on without
     * change.
     */
    class PayConsumer(private val callback: BMResultCallback<PayBean>) : Consumer<PayBean> {
        override fun accept(payBean: PayBean) {
            callback.onSuccess(payBean)
        }
    }

    /**
     * Each error consumer implements BMConsumer, whose accept receives an ApiException that is
     * given to onFail as is.
     */
    class PayErrorConsumer(private val callback: BMResultCallback<PayBean>) : BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayErrorConsumer::class.java)
            }
        }

        override fun accept(e: ApiException) {
            callback.onFail(e)
        }
    }

    class UnSignConsumer(private val callback: BMResultCallback<Boolean>) : Consumer<Boolean> {
        override fun accept(unsign: Boolean) {
            callback.onSuccess(unsign)
        }
    }

    class UnSignErrorConsumer(private val callback: BMResultCallback<Boolean>) : BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnSignErrorConsumer::class.java)
            }
        }

        override fun accept(e: ApiException) {
            callback.onFail(e)
        }
    }

    class SignConsumer(private val callback: BMResultCallback<SignBean>) : Consumer<SignBean> {
        override fun accept(signBean: SignBean) {
            callback.onSuccess(signBean)
        }
    }

    class SignErrorConsumer(private val callback: BMResultCallback<SignBean>) : BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignErrorConsumer::class.java)
            }
        }

        override fun accept(e: ApiException) {
            callback.onFail(e)
        }
    }

    class PayStatusConsumer(private val callback: BMResultCallback<PayStatusBean>) :
        Consumer<PayStatusBean> {
        override fun accept(bean: PayStatusBean) {
            callback.onSuccess(bean)
        }
    }

    class PayStatusErrorConsumer(private val callback: BMResultCallback<PayStatusBean>) : BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayStatusErrorConsumer::class.java)
            }
        }

        override fun accept(e: ApiException) {
            callback.onFail(e)
        }
    }

    class SignStatusConsumer(private val callback: BMResultCallback<SignStatusBean>) :
        Consumer<SignStatusBean> {
        override fun accept(bean: SignStatusBean) {
            callback.onSuccess(bean)
        }
    }

    class SignStatusErrorConsumer(private val callback: BMResultCallback<SignStatusBean>) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignStatusErrorConsumer::class.java)
            }
        }

        override fun accept(e: ApiException) {
            callback.onFail(e)
        }
    }
}
