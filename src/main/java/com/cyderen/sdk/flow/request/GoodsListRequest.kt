/*
 * Builds the goods list query for the zmall business domain, sending catId, an optional vin and
 * the token from getToken().
 */
package com.cyderen.sdk.flow.request

import android.util.ArrayMap
import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest
import com.cyderen.sdk.flow.FlowApiConst

/**
 * Desc:查询商品资料请求
 */
class GoodsListRequest(var catId: String, var vin: String?) : OemRequest() {

    override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.zmall

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["catId"] = catId
        // A null or empty vin is left out, so the params are then just catId and token.
        if (!vin.isNullOrEmpty()) {
            params["vin"] = vin.orEmpty()
        }
        params["token"] = getToken()
        return params
    }

    override fun getApiName(): String = FlowApiConst.GOODS_LIST
}
