/*
 * Exposes the coupon operations through one shared helper. Each method first calls the inherited
 * checkInitialed(), then wraps its arguments in a new request object and passes it, with the
 * caller's callback, to subscribeRequest, returning that Int unchanged. The request classes build
 * the signed call themselves, so this class only pairs each request with its result type.
 */
package com.cyderen.sdk.core.pay.coupon.helper

import com.cyderen.sdk.core.pay.coupon.request.*
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.AbstractPayHelper
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean
import com.j2c.enhance.SoLoad295726598

class CouponHelperImpl : AbstractPayHelper(), ICouponHelper {

    companion object {
        // The native library backing the external methods must be loaded first
        init {
            // Companion initializers run in textual order, so this load completes before instance
            // is built.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponHelperImpl::class.java)
        }

        @JvmStatic
        val instance: CouponHelperImpl = CouponHelperImpl()
    }

    override fun getBusinessTypeList(callback: BMResultCallback<List<BusinessTypeBean>>): Int {
        checkInitialed()
        return subscribeRequest(BusinessTypeRequest(), callback)
    }

    override fun exchangePackage(packageCdkey: String, callback: BMResultCallback<CouponExchangeBean>): Int {
        checkInitialed()
        return subscribeRequest(ExchangeRequest(packageCdkey), callback)
    }

    /**
     * Callers going through this type still get the businessType and status defaults declared on
     * ICouponHelper, because Kotlin overrides inherit default arguments.
     */
    override fun queryCouponList(businessType: String, status: Int?, pageNo: Int, pageSize: Int,
        callback: BMResultCallback<CouponListDataBean>): Int {
        checkInitialed()
        return subscribeRequest(CouponListRequest(businessType, status, pageNo, pageSize), callback)
    }

    override fun getCouponCount(callback: BMResultCallback<CouponCountBean>): Int {
        checkInitialed()
        return subscribeRequest(CouponCountRequest(), callback)
    }

    override fun updateCouponRead(callback: BMResultCallback<Boolean>): Int {
        checkInitialed()
        return subscribeRequest(ModifyReadRequest(), callback)
    }

}
