/*
 * Holds a single string data value, empty by default.
 */
package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：OrderSignBean类
 */
@NotProguard
class OrderSignBean {

    var data: String = ""



}
