package com.cyderen.sdk.flow.service

import com.cyderen.sdk.flow.listener.OnGoodListsInfoInfoListener
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener

interface IFlowService {

    /**
     * 服务模块全局初始化
     */
    fun initSdk(isDebug: Boolean)

    /**
     * value is the category code passed to GoodsListRequest, e.g. WIFI_CAT_ID -> "0102".
     */
    enum class GoodsCat(val value:String){
        //0101 音乐
        MUSIC_CAT_ID("0101"),
        //0102 wifi
        WIFI_CAT_ID("0102")
    }

    /**
     * 请求车机剩余流量信息
     * @param vin 车机码
     * @param listener 回调
     * @return 请求ID，可以调用cancelflow接口去取消请求
     */
    fun getRestFlowInfo(vin: String,listener: OnRestFlowInfoListener):Int

    /**
     * 请求查询商品资料
     * @param goodsCat 0101 音乐 0102 wifi
     * @param vin 车机码
     * @param listener 回调
     * @return 请求ID，可以调用cancelflow接口去取消请求
     */
    fun getGoodLists(goodsCat:GoodsCat,vin: String,listener: OnGoodListsInfoInfoListener):Int

    /**
     * 根据请求ID取消请求
     * @param id 发起请求的ID
     */
    @Throws(RuntimeException::class)
    fun cancelFlowRequest(id:Int)

    /**
     * 根据请求ID集合取消请求
     * @param idList 发起请求的ID集合
     */
    @Throws(RuntimeException::class)
    fun cancelFlowRequestList(idList:List<Int>)

}
