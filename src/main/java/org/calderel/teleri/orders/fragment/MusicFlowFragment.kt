/*
 * Supplies the music-category settings to the shared flow screen: flow type, record page name,
 * title, icon and goods category. It also turns the music block of a flow result into a
 * remaining-percentage and a display string.
 */
package org.calderel.teleri.orders.fragment

import com.cyderen.sdk.flow.bean.RestFlowInfoBean
import com.cyderen.sdk.flow.service.IFlowService

import org.calderel.teleri.R

class MusicFlowFragment:FlowFragment() {

    override fun getDataFlowType(): Int {
        return 1
    }

    override fun getDataRecordPageName(): String {
        return "person_music_flow"
    }

    override fun getTitle(): String {
        return resources.getString(R.string.music_entertainment)
    }

    override fun getMusicIconRes(): Int {
        return R.drawable.personal_icon_music
    }

    override fun getCatId(): IFlowService.GoodsCat {
        return IFlowService.GoodsCat.MUSIC_CAT_ID
    }

    /**
     * The percentage is rest over total times 100; for example, rest 30 of total 120 gives 25. A
     * zero or negative total gives 0 instead of dividing. A null music block returns (0, "").
     */
    override fun parseFlowData(result: RestFlowInfoBean.ResultObjBean): Pair<Int, String> {
        var progress = 0
        var dataString = ""
        result.music?.run {
            if (flowType == 2) {
                //时间流量
                progress = if (totalTime > 0) {
                    (restTime * 100 / totalTime).toInt()
                } else 0
            } else progress = if (total > 0) (rest * 100 / total).toInt() else 0

            dataString = visualizationRest
        }
        return Pair(progress,dataString)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
