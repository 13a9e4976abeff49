/*
 * Callback type for the coupon count call, delivering a CouponCountBean.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.cardcoupon.bean.CouponCountBean
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponCountListener : BaseListener<CouponCountBean>
