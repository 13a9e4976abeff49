/*
 * Callback type for the paged coupon list call, delivering one CouponInfoDataBean.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.cardcoupon.bean.CouponInfoDataBean
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponListListener : BaseListener<CouponInfoDataBean>
