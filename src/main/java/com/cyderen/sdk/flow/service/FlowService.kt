/*
 * A single shared service checks initialisation, builds a request with its success and failure
 * consumers, and returns the id that subscribe2 yields. initSdk must run before either request
 * method, or that method throws. initSdk also switches FlowLog on or off. Callers pass the
 * returned ids to BMFramework to cancel requests.
 */
package com.cyderen.sdk.flow.service

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.flow.FlowLog
import com.cyderen.sdk.flow.listener.OnGoodListsInfoInfoListener
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener
import com.cyderen.sdk.flow.request.GoodsListRequest
import com.cyderen.sdk.flow.request.RestFlowInfoRequest

class FlowService : IFlowService {

    /**
     * Only initSdk sets this, and nothing resets it, so one call covers the instance's lifetime.
     */
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        initFlag = true
        FlowLog.isLogOn = isDebug
    }

    override fun getRestFlowInfo(vin: String, listener: OnRestFlowInfoListener): Int {
        FlowLog.d()
        // The check runs after the debug log, so a call before initSdk still logs and then throws.
        if (!initFlag) {
            throw RuntimeException("must init first")
        }
        val request = RestFlowInfoRequest(vin)
        return request.subscribe2(RestFlowInfoSuccessConsumer(listener), RestFlowInfoFailureConsumer(listener))
    }

    override fun getGoodLists(goodsCat: IFlowService.GoodsCat, vin: String, listener: OnGoodListsInfoInfoListener): Int {
        FlowLog.d()
        if (!initFlag) {
            throw RuntimeException("must init first")
        }
        // The enum value is what GoodsListRequest receives, for example "0101" for MUSIC_CAT_ID.
        val request = GoodsListRequest(goodsCat.value, vin)
        return request.subscribe2(GoodListsSuccessConsumer(listener), GoodListsFailureConsumer(listener))
    }

    override fun cancelFlowRequest(id: Int) {
        BMFramework.cancelHttpDisposable(id)
    }

    override fun cancelFlowRequestList(idList: List<Int>) {
        // Ids are cancelled in list order, and an empty list does nothing.
        idList.forEach {
            BMFramework.cancelHttpDisposable(it)
        }
    }

    companion object {
        /**
         * Created once when the companion loads; bindService returns this same instance.
         */
        private val instance = FlowService()
        fun getInstance(): FlowService = instance
    }


}
