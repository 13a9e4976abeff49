package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：ProductCheckBean类
 */
@NotProguard
class ProductCheckBean : ProductRequestBeseBean() {


}
