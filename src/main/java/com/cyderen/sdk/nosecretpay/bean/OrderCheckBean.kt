/*
 * Holds a single boolean data value, false by default.
 */
package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：OrderCheckBean类
 */
@NotProguard
class OrderCheckBean {

    var data: Boolean = false



}
