/*
 * Supplies the Wi-Fi settings to the shared flow screen in the same way as the music variant. It
 * parses the wifi block of a flow result into a remaining-percentage and a display string.
 */
package org.calderel.teleri.orders.fragment

import com.cyderen.sdk.flow.bean.RestFlowInfoBean
import com.cyderen.sdk.flow.service.IFlowService

import org.calderel.teleri.R

class WifiFlowFragment : FlowFragment() {


    override fun getDataFlowType(): Int {
        return 2
    }

    override fun getDataRecordPageName(): String {
        return "person_wifi_flow"
    }

    override fun getTitle(): String {
        return resources.getString(R.string.wifi_data1)
    }

    override fun getMusicIconRes(): Int {
        return R.drawable.personal_icon_wifi
    }

    override fun getCatId(): IFlowService.GoodsCat {
        return IFlowService.GoodsCat.WIFI_CAT_ID
    }

    override fun parseFlowData(result: RestFlowInfoBean.ResultObjBean): Pair<Int, String> {
        var progress = 0
        result.wifi?.run {
            // When flowType is 2 the share comes from time (restTime of totalTime); otherwise it
            // comes from rest of total. A non-positive denominator gives 0.
            if (flowType == 2) {
                //时间流量
                progress = if (totalTime > 0) {
                    (restTime * 100 / totalTime).toInt()
                } else 0
            } else progress = if (total > 0) (rest * 100 / total).toInt() else 0
        }
        // The display string is read again with a null fallback, so a missing wifi block yields
        // (0, "").
        return Pair(progress,result.wifi?.visualizationRest ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
