/*
 * Implements CouponService by building one request object per call, subscribing to it, parsing the
 * response into the matching bean with the Json helper, and passing either that bean or the
 * ApiException to the listener. Every subscription is added to a shared CompositeDisposable, so
 * onDispose can cancel all pending calls at once. After disposal, the next call receives a fresh
 * container through getCompositeDisposable, so the service stays usable. A shared instance is
 * exposed through the companion object.
 */
package com.cyderen.sdk.cardcoupon.service

import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.cardcoupon.bean.CouponBusinessTypeBean
import com.cyderen.sdk.cardcoupon.bean.CouponCountBean
import com.cyderen.sdk.cardcoupon.bean.CouponExchangeBean
import com.cyderen.sdk.cardcoupon.bean.CouponInfoDataBean
import com.cyderen.sdk.cardcoupon.bean.CouponIsReadUpdateBean
import com.cyderen.sdk.cardcoupon.listener.CouponCountListener
import com.cyderen.sdk.cardcoupon.listener.CouponExchangeListener
import com.cyderen.sdk.cardcoupon.listener.CouponIsReadUpdateListener
import com.cyderen.sdk.cardcoupon.listener.CouponListListener
import com.cyderen.sdk.cardcoupon.listener.CouponTypeListListener
import com.cyderen.sdk.cardcoupon.request.CouponCountRequest
import com.cyderen.sdk.cardcoupon.request.CouponExchangeRequest
import com.cyderen.sdk.cardcoupon.request.CouponIsReadUpdateRequest
import com.cyderen.sdk.cardcoupon.request.CouponListRequest
import com.cyderen.sdk.cardcoupon.request.CouponTypeListRequest
import com.cyderen.sdk.core.utils.Json

import io.reactivex.disposables.CompositeDisposable

/**
 * @Description 卡券包
 */
internal class CouponServiceImpl : CouponService {

    companion object {
        /**
         * Shared instance held by the companion; nothing here prevents other instances from being
         * created.
         */
        val couponService = CouponServiceImpl()
    }

    /**
     * Holds the live subscriptions; the methods here reach it through getCompositeDisposable,
     * which replaces a disposed container before use.
     */
    var mCompositeDisposable = CompositeDisposable()

    /**
     * Because this goes through getCompositeDisposable, a second onDispose call first replaces the
     * already disposed container and then disposes the new, empty one, with no further effect.
     */
    override fun onDispose() {
        getCompositeDisposable().dispose()
    }

    override fun getCardCouponTypeList(listener: CouponTypeListListener) {
        val disposable = CouponTypeListRequest().subscribe({
            // fromList parses the response as a list; the cast is unchecked because of generic
            // erasure, so the element type rests on the class passed to fromList.
            val list = Json.fromList(it, CouponBusinessTypeBean::class.java) as List<CouponBusinessTypeBean>
            listener.onSuccess(list)
        }, BMConsumer {
            listener.onFailed(it)
        })
        // Registering the subscription lets onDispose cancel it before the listener fires.
        getCompositeDisposable().add(disposable)
    }

    override fun getCardCouponCount(listener: CouponCountListener) {
        val disposable = CouponCountRequest().subscribe({
            val data = Json.from(it, CouponCountBean::class.java)
            listener.onSuccess(data)
        }, BMConsumer {
            listener.onFailed(it)
        })
        getCompositeDisposable().add(disposable)
    }

    override fun getCardCouponList(businessType:String,status: String, pageNo: Int, pageSize: Int, listener: CouponListListener) {
        val disposable = CouponListRequest(businessType, status, pageNo, pageSize).subscribe({
            // The response is parsed as a single CouponInfoDataBean, which is the type
            // CouponListListener expects.
            val list = Json.from(it, CouponInfoDataBean::class.java)
            listener.onSuccess(list)
        }, BMConsumer {
            listener.onFailed(it)
        })
        getCompositeDisposable().add(disposable)
    }

    override fun exchangeCoupon(code: String, listener: CouponExchangeListener) {
        val disposable = CouponExchangeRequest(code).subscribe({
            val bean = Json.from(it, CouponExchangeBean::class.java)
            listener.onSuccess(bean)
        }, BMConsumer {
            listener.onFailed(it)
        })
        getCompositeDisposable().add(disposable)
    }

    override fun updateCouponReadStatus(listener: CouponIsReadUpdateListener) {
        val disposable = CouponIsReadUpdateRequest().subscribe({
            val bean = Json.from(it, CouponIsReadUpdateBean::class.java)
            listener.onSuccess(bean)
        }, BMConsumer {
            listener.onFailed(it)
        })
        getCompositeDisposable().add(disposable)
    }

    private fun getCompositeDisposable(): CompositeDisposable {
        // An Rx CompositeDisposable that is already disposed also disposes anything added to it
        // afterwards, so it is swapped for a new one here; without this swap, every call made
        // after onDispose would be cancelled immediately.
        if (mCompositeDisposable.isDisposed) {
            mCompositeDisposable = CompositeDisposable()
        }
        return mCompositeDisposable
    }
}
