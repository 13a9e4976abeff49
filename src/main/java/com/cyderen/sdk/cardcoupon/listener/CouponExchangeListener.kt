/*
 * Callback type for redeeming a coupon code, delivering a CouponExchangeBean result.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.cardcoupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponExchangeListener : BaseListener<CouponExchangeBean>
