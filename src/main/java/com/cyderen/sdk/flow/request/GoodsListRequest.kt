package com.cyderen.sdk.flow.request

import android.util.ArrayMap
import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest
import com.cyderen.sdk.flow.FlowApiConst

/**
 * Desc:获取流量商品列表请求
 */
class GoodsListRequest(var goodsCat: String, var vin: String?) : OemRequest() {

    override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.comm

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["goodsCat"] = goodsCat
        vin?.takeIf { it.isNotEmpty() }?.let { params["vin"] = it }
        params["token"] = getToken()
        return params
    }

    override fun getApiName(): String = FlowApiConst.GOODS_LIST
}
