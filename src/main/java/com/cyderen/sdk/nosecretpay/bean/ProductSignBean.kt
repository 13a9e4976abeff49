package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：ProductSignBean类
 */
@NotProguard
class ProductSignBean : ProductRequestBeseBean() {


}
