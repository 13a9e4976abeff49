/*
 * Holds one read-only Boolean result that starts as false.
 */
package com.cyderen.sdk.core.pay.sign.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class ProductUnSignBean {
    val result: Boolean = false
}
