package com.cyderen.sdk.flow.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * Desc:车机剩余流量信息
 */
@NotProguard
class RestFlowInfoBean {
    var resultObj: ResultObjBean? = null

    @NotProguard
    class ResultObjBean {
        var music: MusicBean? = null
        var wifi: WifiBean? = null

        open class FlowBean {
            var flowType: Int = 0
            var total: Float = 0f
            var rest: Float = 0f
            var totalTime: Long = 0
            var restTime: Long = 0
            var visualizationRest: String = ""
            var visualizationTotal: String = ""
            var flowPacketUsedDetailsRespDtos: MutableList<FlowPacketUsedDetailsRespDtosBean>? = null
        }

        class MusicBean : FlowBean()

        class WifiBean : FlowBean()

        class FlowPacketUsedDetailsRespDtosBean {
            var flowPacketName: String? = null
            var flowType: Int = 0
            var total: Float? = null
            var rest: Float? = null
            var totalTime: Long = 0
            var restTime: Long = 0
            var visualizationRest: String? = null
            var visualizationTotal: String? = null
            var expireDateTime: Long = 0
        }
    }
}
