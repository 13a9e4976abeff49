/*
 * Runs an Alipay checkout. pay stores the activity, order id, redirect URL and listener, then
 * startPay runs StartPayAction on an IO thread. StartPayAction hands the status back to
 * parseResult on the main thread. parseResult maps the status to a listener callback. Status 9000
 * is not reported directly: CheckPayResult polls the order and calls PaySucceedAction or
 * PayFailedAction, which read payResultListener from this instance. StartPayAction reads activity
 * and payUrl, so pay must run before startPay.
 */
package org.calderel.teleri.pay.alibaba

import android.app.Activity
import android.content.Context

import com.j2c.enhance.SoLoad295726598

import kotlin.jvm.internal.Ref

import org.calderel.teleri.alipay.CheckPayResult
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.ThreadUtils

import org.calderel.teleri.compoentservice.pay.IPayProvider
import org.calderel.teleri.compoentservice.pay.OnPayResultListener

class AliPayPorvider : IPayProvider {


    /**
     * activity, payOrderId and payUrl are lateinit and set only in pay. Calling startPay or
     * parseResult first throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
        private set
    var payResultListener: OnPayResultListener? = null
        private set
    private lateinit var payOrderId:String
    lateinit var payUrl:String
        private set

    companion object {
        init {
            // native implementations live in this library
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AliPayPorvider::class.java)
        }
    }


    override fun pay(
        activity: Activity,
        payOrderId:String,
        pay_redirect_url: String,
        onPayResultListener: OnPayResultListener
    ) {
        this.activity = activity
        this.payOrderId = payOrderId
        this.payUrl = pay_redirect_url
        this.payResultListener = onPayResultListener
        // The fields are assigned before startPay, because StartPayAction reads them.
        startPay()
    }

    /**
     * Each call creates a new Ref holder, so the status from one run cannot leak into another.
     */
    fun startPay() {
        // 支付宝收银台在 IO 线程调起，结果回到主线程交给 parseResult
        ThreadUtils.runOnIoThreadWithMainCallBack(StartPayAction(this, Ref.ObjectRef<String>()))
    }

    /**
     * 初始化
     */
    override fun init(context: Context?) {
        // 支付宝无需预先初始化
    }

    /**
     * 处理支付结果
     */
    fun parseResult(result: MutableMap<String, String>) {
        val payResult = PayResult(result)
        LogUtils.i("alipay result: $payResult")
        // A status of null or "" falls to the else branch and calls onPayUnknow. For example,
        // "6004" and "8000" share onPayUnconfirmed.
        when (payResult.resultStatus) {
            // 支付宝说已付：以服务端的支付单状态为准
            "9000" -> CheckPayResult(payOrderId, PaySucceedAction(this), PayFailedAction(this)).poll()
            "8000", "6004" -> payResultListener?.onPayUnconfirmed()
            "6001" -> payResultListener?.onPayCancled()
            "4000" -> payResultListener?.onPayFailed()
            else -> payResultListener?.onPayUnknow()
        }
    }
}
