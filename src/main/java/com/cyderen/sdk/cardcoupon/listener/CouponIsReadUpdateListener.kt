/*
 * Callback type for the read-status update call, delivering a CouponIsReadUpdateBean.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.cardcoupon.bean.CouponIsReadUpdateBean
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponIsReadUpdateListener : BaseListener<CouponIsReadUpdateBean>
