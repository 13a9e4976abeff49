/*
 * Holds API name strings that request classes return from getApiName.
 */
package com.cyderen.sdk.flow

/**
 * Desc:Api方法名字集合
 */
class FlowApiConst {

    companion object {
        const val GET_REST_FLOW_INFO = "getRestFlowInfo"

        const val GOODS_LIST = "goodsList"
    }

}
