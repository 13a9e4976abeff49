/*
 * Callback type for the coupon category call, delivering a list of CouponBusinessTypeBean.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.cardcoupon.bean.CouponBusinessTypeBean
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponTypeListListener : BaseListener<List<CouponBusinessTypeBean>>
