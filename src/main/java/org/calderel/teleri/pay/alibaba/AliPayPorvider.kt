package org.calderel.teleri.pay.alibaba

import android.app.Activity
import android.content.Context

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.compoentservice.pay.IPayProvider
import org.calderel.teleri.compoentservice.pay.OnPayResultListener

class AliPayPorvider : IPayProvider {


    lateinit var activity: Activity
        private set
    var payResultListener: OnPayResultListener? = null
        private set
    private lateinit var payOrderId:String
    lateinit var payUrl:String
        private set

    companion object {
        /**
         * This runs when the class is first loaded, so the library is in place before any external
         * method is called.
         */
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
        // startPay takes no arguments and works from these properties, so they must be set before
        // it is called. Reading activity or payUrl before the first pay throws.
        this.activity = activity
        this.payOrderId = payOrderId
        this.payUrl = pay_redirect_url
        this.payResultListener = onPayResultListener
        startPay()
    }

    external fun startPay()

    /**
     * 初始化
     */
    override external fun init(context: Context?)

    /**
     * 处理支付结果
     */
    external fun parseResult(result: MutableMap<String, String>)
}
