package com.cyderen.sdk.nosecretpay.service

import android.app.Activity
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener
import com.cyderen.sdk.nosecretpay.listener.OrderCheckListener
import com.cyderen.sdk.nosecretpay.listener.OrderUnSignListener
import com.cyderen.sdk.nosecretpay.listener.ProductListener
import com.cyderen.sdk.nosecretpay.listener.ProductUnSignListener
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.nosecretpay.bean.*
import com.cyderen.sdk.nosecretpay.request.*
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class NoSecretPayServiceImpl : NoSecretPayService {

    /**
     * 记录网络请求
     */
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Every method adds through this getter, so assigning a new mCompositeDisposable changes which
     * container later requests are tracked in.
     */
    private val compositeDisposable: CompositeDisposable
        get() = mCompositeDisposable

    /**
     * Writes a flag on BuildConfig rather than on this instance, so the setting is not tied to
     * this object.
     */
    override fun setDebug(isDebug: Boolean) {
        BuildConfig.DEBUG = isDebug
    }

    override fun orderCheck(listener: OrderCheckListener) {
        val orderCheckDisplay = NoSecretPayHttpClient.instance.orderCheck()
            .subscribe(
                Consumer<String> { listener.onSuccess(Json.from(it, OrderCheckBean::class.java)) },
                BMConsumer { apiException -> listener.onFailed(apiException) }
            )
        // Keeping the disposable lets onDispose stop delivery to the listener if the caller goes
        // away before the response arrives.
        compositeDisposable.add(orderCheckDisplay)
    }

    override fun orderSign(activity: Activity, listener: NoSecretPayOrderSignListener) {
        val orderSignDisposable = NoSecretPayHttpClient.instance.orderSign()
            .subscribe(
                Consumer<String> {
                    // Only the success of the request matters here: the response string is not
                    // parsed, and showSign receives a newly constructed SGResponse.
                    PaySignHelper.getInstance(activity).showSign(activity, listener, SGResponse())
                },
                BMConsumer { apiException ->
                    listener.onFailed(apiException)
                }
            )
        compositeDisposable.add(orderSignDisposable)
    }

    override fun orderUnSign(listener: OrderUnSignListener) {
        val orderUnSignRequest = NoSecretPayHttpClient.instance.orderUnSign()
            .subscribe(
                Consumer<String> { listener.onSuccess(Json.from(it, OrderUnSignBean::class.java)) },
                BMConsumer { apiException ->
                    listener.onFailed(apiException)
                }
            )
        compositeDisposable.add(orderUnSignRequest)
    }

    override fun productCheck(vin: String, listener: ProductListener) {
        val productCheckDisplay = NoSecretPayHttpClient.instance.productCheck(ProductCheckRequest(vin = vin))
            .subscribe(
                Consumer<String> { listener.onSuccess(Json.from(it, ProductCheckBean::class.java)) },
                BMConsumer { apiException ->
                    listener.onFailed(apiException)
                }
            )
        compositeDisposable.add(productCheckDisplay)
    }

    override fun productSign(
        activity: Activity,
        vin: String,
        listener: NoSecretPayOrderSignListener
    ) {
        val productSignRequest = NoSecretPayHttpClient.instance.productSign(ProductSignRequest(vin = vin))
            .subscribe(
                Consumer<String> {
                    // Success starts the signing flow for the same vin that was sent in
                    // ProductSignRequest; HTTP failures go to onFailed and never reach
                    // PaySignHelper.
                    PaySignHelper.getInstance(activity).signWithSC(activity, vin, listener)
                },
                BMConsumer { apiException ->
                    listener.onFailed(apiException)
                }
            )
        compositeDisposable.add(productSignRequest)
    }

    override fun productUnSign(vin: String, listener: ProductUnSignListener) {
        val productUnSignRequest = NoSecretPayHttpClient.instance.productUnSign(ProductUnSignRequest(vin))
            .subscribe(
                Consumer<String> { listener.onSuccess(Json.from(it, ProductUnSignBean::class.java)) },
                BMConsumer { apiException ->
                    // Any failure is reported with the server's error code and message.
                    listener.onFailed(apiException)
                }
            )
        compositeDisposable.add(productUnSignRequest)
    }

    override fun onDispose() {
        compositeDisposable.run {
            // clear() disposes every added subscription but leaves the container open, so requests
            // made after onDispose are still tracked; the isDisposed check skips the call once the
            // container itself has been disposed.
            if (!isDisposed) {
                clear()
            }
        }
    }

    companion object {
        /**
         * This shared instance is created eagerly, but the public constructor still allows
         * separate instances, each with its own disposable container.
         */
        val secretPayHelper: NoSecretPayServiceImpl = NoSecretPayServiceImpl()
    }
}
