/*
 * Holds a single boolean data value, false by default.
 */
package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：OrderUnSignBean类
 */
@NotProguard
class OrderUnSignBean {

    var data: Boolean = false



}
