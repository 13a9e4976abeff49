/*
 * Shape of the goods list response: each goods item has specs, with prices kept as strings and a
 * list of spec values. Lists start empty rather than null.
 */
package com.cyderen.sdk.flow.bean

import com.cyderen.sdk.core.annotation.NotProguard
import java.io.Serializable

/**
 * Desc:商品资料
 */
@NotProguard
class GetGoodsListInfoBean {
    var goods: List<GoodsBean> = emptyList()
}

@NotProguard
class GoodsBean {
    var gversion: String? = null
    var description: String? = null
    var goodsSpec: List<GoodsSpecBean> = emptyList()
}

@NotProguard
class GoodsSpecBean : Serializable {
    var gsId: String? = null
    /**
     * Prices are strings, so callers must parse them before doing any arithmetic.
     */
    var price: String? = null
    var discountprice: String? = null
    var scope: String? = null
    var description: String? = null
    var specification: List<SpecificationBean> = emptyList()
}

@NotProguard
class SpecificationBean : Serializable {
    var spec_value: String? = null
}
