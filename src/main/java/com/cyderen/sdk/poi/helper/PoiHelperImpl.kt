/*
 * Validates and sends point-of-interest search requests, then turns each JSON response into a
 * typed bean handed to a caller-supplied listener. Every public search method follows one path:
 * log the arguments, require that initSdk has run, check coordinates or required text, then build
 * a request object. It subscribes that request with a success consumer and an error consumer and
 * returns the Int id that subscribe2 yields. Success consumers cast the result to a String, parse
 * it with Json.from and call onSuccess, turning any exception there into onFailed; error consumers
 * forward the ApiException unchanged. The one shared instance holds the init flag and the last
 * proposal request id, which the cancel methods read.
 */
package com.cyderen.sdk.poi.helper

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.poi.PoiLog
import com.cyderen.sdk.poi.bean.SdkLbsMapKeywordBean
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean
import com.cyderen.sdk.poi.bean.SdkResultBean
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean
import com.cyderen.sdk.poi.bean.SdkSearchMapPoiIdBean
import com.cyderen.sdk.poi.listener.OnSearchClassifyListener
import com.cyderen.sdk.poi.listener.OnSearchKeyWordListener
import com.cyderen.sdk.poi.listener.OnSearchLocationShareListener
import com.cyderen.sdk.poi.listener.OnSearchMapPoiAroundListener
import com.cyderen.sdk.poi.listener.OnSearchMapPoiIdListener
import com.cyderen.sdk.poi.request.ClassifyRequest
import com.cyderen.sdk.poi.request.KeywordSearchRequest
import com.cyderen.sdk.poi.request.NearbyPoiRequest
import com.cyderen.sdk.poi.request.PoiBoxRequest
import com.cyderen.sdk.poi.request.PoiIdRequest
import com.cyderen.sdk.poi.request.PoiTipRequest
import com.cyderen.sdk.poi.request.LocationShareRequest
import com.cyderen.sdk.poi.request.RecommendPoiRequest
import io.reactivex.functions.Consumer

class PoiHelperImpl private constructor(
) : IPoiHelper {
    companion object {
        @JvmStatic
        val instance: PoiHelperImpl = PoiHelperImpl()
    }

    /**
     * Whether init.
     */
    private var initialized: Boolean = false

    /**
     * 提供地址输入时小提示的网络请求id
     */
    private var proposalRequestId: Int? = null

    /**
     * Sets the flag that every other public method checks first. Nothing resets it, so a later
     * call only changes PoiLog.isLogOn. Until this runs, each other public method throws
     * RuntimeException right after logging its arguments.
     */
    override fun initSdk(isDebug: Boolean) {
        initialized = true
        PoiLog.isLogOn = isDebug
    }

    override fun searchClassify(engine: String?, vin: String?, onSearchClassifyListener: OnSearchClassifyListener): Int {
        // Arguments are logged before the init check, so a call made too early still writes its
        // inputs to the log before it throws.
        PoiLog.d("vin：$vin,engine:$engine")
        if (!initialized) throw RuntimeException("must init first")
        // subscribe2 gets the success consumer for the raw response and the error consumer for an
        // ApiException. Its Int id is returned so the caller can later pass it to cancelPoiRequest
        // or cancelPoiRequestList.
        return ClassifyRequest(vin, engine).subscribe2(
            SearchClassifySuccessConsumer(onSearchClassifyListener),
            SearchClassifyErrorConsumer(onSearchClassifyListener)
        )
    }

    override fun searchKeyword(
        vin: String?,
        city: String?,
        keywords: String,
        geoobj: String?,
        lat: Double,
        lng: Double,
        pageIndex: Int,
        pageSize: Int,
        sort: Int,
        onSearchKeyWordListener: OnSearchKeyWordListener
    ): Int {
        PoiLog.d("vin:$vin,city:$city,keywords:$keywords")
        PoiLog.d("geoobj:$geoobj,lat:$lat,lng:$lng")
        PoiLog.d("pageIndex:$pageIndex,pageSize:$pageSize,sort:$sort")
        if (!initialized) throw RuntimeException("must init first")
        // isEmpty rejects only "", so a keyword of spaces such as "  " still reaches
        // KeywordSearchRequest. city, geoobj and vin may be null and are passed on unchecked.
        if (keywords.isEmpty()) throw IllegalArgumentException("keywords can not be empty")

        return KeywordSearchRequest(
            vin, city, keywords, geoobj, lat, lng,
            pageIndex, pageSize, sort
        ).subscribe2(
            SearchKeywordSuccessConsumer(onSearchKeyWordListener),
            SearchKeywordErrorConsumer(onSearchKeyWordListener)
        )
    }

    /**
     * geoobj cannot be null by type, but its content is not checked here. The caller supplies it,
     * whereas searchMapPoiId builds its own from lat and lng.
     */
    override fun searchPoiBox(
        lat: Double,
        lng: Double,
        geoobj: String,
        value: String?,
        keywords: String?,
        pageIndex: Int,
        pageSize: Int,
        sort: Int,
        onSearchMapPoiBoxListener: OnSearchMapPoiAroundListener
    ): Int {
        PoiLog.d("lat:$lat,lng:$lng,geoobj:$geoobj")
        PoiLog.d("keywords:$keywords,pageIndex:$pageIndex,pageSize:$pageSize")
        PoiLog.d("sort:$sort,value:$value")
        if (!initialized) throw RuntimeException("must init first")
        // LocationUtil decides the valid range. A rejected value throws IllegalArgumentException
        // before any request is built, so no id is issued and the listener is never called.
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")
        // At least one of value and keywords must hold text. For example, value = null with
        // keywords = "" throws, while value = "" with keywords = "cafe" passes.
        if (value.isNullOrEmpty() && keywords.isNullOrEmpty()) throw IllegalArgumentException("value & keywords can not be both empty")

        return PoiBoxRequest(
            lat, lng, geoobj, value, keywords, pageIndex, pageSize, sort
        ).subscribe2(
            PoiBoxSuccessConsumer(onSearchMapPoiBoxListener),
            PoiBoxErrorConsumer(onSearchMapPoiBoxListener)
        )
    }

    override fun searchMapPoiId(
        lat: Double,
        lng: Double,
        poiId: String,
        onSearchMapPoiIdListener: OnSearchMapPoiIdListener
    ): Int {
        PoiLog.d("lat:$lat,lng:$lng")
        PoiLog.d("poiId:$poiId")
        if (!initialized) throw RuntimeException("must init first")
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")

        // Longitude comes first, joined to latitude by a comma: lat 31.2 and lng 121.5 give
        // "121.5,31.2". Apart from the checks above, this string is the only place lat and lng are
        // used.
        val geoobj = "$lng,$lat"
        return PoiIdRequest(poiId, geoobj).subscribe2(
            MapPoiIdSuccessConsumer(onSearchMapPoiIdListener),
            MapPoiIdErrorConsumer(onSearchMapPoiIdListener)
        )
    }

    override fun searchMapPoiLatLng(
        lat: Double,
        lng: Double,
        value: String?,
        keywords: String?,
        pageIndex: Int,
        pageSize: Int,
        sort: Int,
        onSearchMapPoiBoxListener: OnSearchMapPoiAroundListener
    ): Int {
        PoiLog.d("lat:$lat,lng:$lng,keywords:$keywords")
        PoiLog.d("pageIndex:$pageIndex,pageSize:$pageSize,sort:$sort")
        if (!initialized) throw RuntimeException("must init first")
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")
        // Same rule as searchPoiBox, but no geoobj is sent. NearbyPoiRequest receives the raw lat
        // and lng instead.
        if (value.isNullOrEmpty() && keywords.isNullOrEmpty()) throw IllegalArgumentException("value & keywords can not be both empty")

        return NearbyPoiRequest(lat, lng, value, keywords, pageIndex, pageSize, sort).subscribe2(
            MapPoiLatLngSuccessConsumer(onSearchMapPoiBoxListener),
            MapPoiLatLngErrorConsumer(onSearchMapPoiBoxListener)
        )
    }

    /**
     * vin is non-null by type but not checked for content, unlike keyWords.
     */
    override fun searchProposal(
        keyWords: String,
        city: String?,
        lat: Double,
        lng: Double,
        vin: String,
        onSearchKeyWordListener: OnSearchKeyWordListener
    ): Int {
        PoiLog.d("keyWords:$keyWords,city:$city,lat:$lat,lng:$lng,vin:$vin")
        if (!initialized) throw RuntimeException("must init first")
        if (keyWords.isEmpty()) throw IllegalArgumentException("keywords can not be empty")

        return PoiTipRequest(keyWords, city, lat, lng, vin).subscribe2(
            ProposalSuccessConsumer(onSearchKeyWordListener),
            ProposalErrorConsumer(onSearchKeyWordListener)
        ).also {
            // Only the latest proposal id is kept, and each new call overwrites it.
            // cancelProposalSearch can therefore reach only the most recent proposal request, even
            // if earlier ones are still running.
            proposalRequestId = it
        }
    }

    override fun cancelProposalSearch(): Int {
        PoiLog.d()
        if (!initialized) throw RuntimeException("must init first")
        // With no stored id this returns 0 and cancels nothing. Otherwise it cancels through
        // cancelPoiRequest and returns that id. The field is not cleared, so a second call cancels
        // the same id again and returns it again.
        return proposalRequestId?.also { cancelPoiRequest(it) } ?: 0
    }

    override fun searchRecommendPoi(
        engine: String,
        lat: Double,
        lng: Double,
        poiId: String?,
        vin: String?,
        onSearchMapPoiAroundListener: OnSearchMapPoiAroundListener
    ): Int {
        PoiLog.d("engine:$engine,lat:$lat,lng:$lng,poiId:$poiId,vin:$vin")
        if (!initialized) throw RuntimeException("must init first")
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        // Only the coordinates are validated. engine, poiId and vin go to RecommendPoiRequest as
        // given.
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")

        return RecommendPoiRequest(engine, lat, lng, poiId, vin).subscribe2(
            RecommendPoiSuccessConsumer(onSearchMapPoiAroundListener),
            RecommendPoiErrorConsumer(onSearchMapPoiAroundListener)
        )
    }

    override fun searchSendLocation(
        address: String,
        destination: String,
        lat: Double,
        lng: Double,
        vin: String,
        onSearchLocationShareListener: OnSearchLocationShareListener
    ): Int {
        PoiLog.d("address:$address,destination:$destination,lat:$lat,lng:$lng,vin:$vin")
        if (!initialized) throw RuntimeException("must init first")
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException("lat is wrong:$lat")
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException("lng is wrong:$lng")
        // address is not checked, but destination and vin must both be non-empty before
        // LocationShareRequest is built.
        if (destination.isEmpty()) throw IllegalArgumentException("destination can not be empty")
        if (vin.isEmpty()) throw IllegalArgumentException("vin can not be empty")

        return LocationShareRequest(address, destination, lat, lng, vin).subscribe2(
            SendLocationSuccessConsumer(onSearchLocationShareListener),
            SendLocationErrorConsumer(onSearchLocationShareListener)
        )
    }

    override fun cancelPoiRequest(id: Int) {
        PoiLog.d("id:$id")
        if (!initialized) throw RuntimeException("must init first")
        // The id from subscribe2 is handed to BMFramework.cancelHttpDisposable unchanged.
        // Cancelling succeeds or fails there, and this method reports nothing back.
        BMFramework.cancelHttpDisposable(id)
    }

    override fun cancelPoiRequestList(idList: List<Int>) {
        PoiLog.d("idList:${idList.size}")
        if (!initialized) throw RuntimeException("must init first")
        // Each id goes through cancelPoiRequest, which logs it and repeats the init check. An
        // empty list only logs a size of 0.
        idList.forEach(::cancelPoiRequest)
    }

    /**
     * 分类查询成功的回调
     */
    private class SearchClassifySuccessConsumer(
        private val listener: OnSearchClassifyListener
    ) : Consumer<Any> {
        /**
         * The cast sits outside the try in handleResult, so a result that is not a String throws
         * from accept itself rather than reaching onFailed.
         */
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchClassify resultJson : $resultJson")
            try {
                val bean = Json.from(resultJson, SdkSearchClassifyBean::class.java)
                // Any exception from Json.from or from listener.onSuccess lands in the catch. A
                // listener that throws inside onSuccess therefore also receives onFailed for the
                // same response.
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                // handleException wraps the raw exception, so parse failures reach onFailed as the
                // same ApiException type that SearchClassifyErrorConsumer forwards for request
                // errors.
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 分类查询请求出现Error的回调，统一处理失败结果
     */
    private class SearchClassifyErrorConsumer(
        private val listener: OnSearchClassifyListener
    ) : BMConsumer {
        /**
         * Logs displayMessage and passes the exception on unchanged; no response body is parsed on
         * this path.
         */
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            listener.onFailed(apiException)
        }
    }

    /**
     * 关键字搜索成功的回调
     */
    private class SearchKeywordSuccessConsumer(
        private val listener: OnSearchKeyWordListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchKeyword resultJson : $resultJson")
            try {
                // Same parse-then-deliver pattern as the classify consumer, but into
                // SdkLbsMapKeywordBean, the type ProposalSuccessConsumer also produces.
                val bean = Json.from(resultJson, SdkLbsMapKeywordBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 关键字搜索请求出现Error的回调，统一处理失败结果
     */
    private class SearchKeywordErrorConsumer(
        private val listener: OnSearchKeyWordListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Request errors for keyword search go straight to onFailed, the same callback that
            // receives parse failures from SearchKeywordSuccessConsumer.
            listener.onFailed(apiException)
        }
    }

    /**
     * 地图poiId查询成功的回调
     */
    private class MapPoiIdSuccessConsumer(
        private val listener: OnSearchMapPoiIdListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchMapPoiId resultJson : $resultJson")
            try {
                // Parses into SdkSearchMapPoiIdBean. A failure to parse, or an exception from
                // onSuccess, is reported through onFailed as in the other success consumers.
                val bean = Json.from(resultJson, SdkSearchMapPoiIdBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 地图poiId查询请求出现Error的回调，统一处理失败结果
     */
    private class MapPoiIdErrorConsumer(
        private val listener: OnSearchMapPoiIdListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Forwards the request error without change, after logging its displayMessage.
            listener.onFailed(apiException)
        }
    }

    /**
     * 地图经纬度查询成功的回调
     */
    private class MapPoiLatLngSuccessConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchMapPoiLatLng resultJson : $resultJson")
            try {
                // SdkPoiAroundBean is also produced by PoiBoxSuccessConsumer and
                // RecommendPoiSuccessConsumer, so one OnSearchMapPoiAroundListener can serve all
                // three searches.
                val bean = Json.from(resultJson, SdkPoiAroundBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 地图经纬度查询请求出现Error的回调，统一处理失败结果
     */
    private class MapPoiLatLngErrorConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Passes the ApiException straight through, with its displayMessage logged first.
            listener.onFailed(apiException)
        }
    }

    /**
     * box范围查询成功的回调
     */
    private class PoiBoxSuccessConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchPoiBox resultJson : $resultJson")
            try {
                // Same bean as the nearby and recommend searches. The log tag searchPoiBox is the
                // only thing that tells these responses apart in the log.
                val bean = Json.from(resultJson, SdkPoiAroundBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * box范围请求出现Error的回调，统一处理失败结果
     */
    private class PoiBoxErrorConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Request errors from PoiBoxRequest end here and reach the listener unchanged.
            listener.onFailed(apiException)
        }
    }

    /**
     * 地址输入时小提示成功的回调
     */
    private class ProposalSuccessConsumer(
        private val listener: OnSearchKeyWordListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchProposal resultJson : $resultJson")
            try {
                // Proposal tips reuse SdkLbsMapKeywordBean and OnSearchKeyWordListener, so one
                // listener can take both keyword results and input tips.
                val bean = Json.from(resultJson, SdkLbsMapKeywordBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 地址输入时小提示请求出现Error的回调，统一处理失败结果
     */
    private class ProposalErrorConsumer(
        private val listener: OnSearchKeyWordListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // A request cancelled through cancelProposalSearch is handled by subscribe2 and
            // BMFramework; this consumer only forwards whatever ApiException it is given.
            listener.onFailed(apiException)
        }
    }

    /**
     * 推荐POI成功的回调
     */
    private class RecommendPoiSuccessConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchRecommendPoi resultJson : $resultJson")
            try {
                // Parses into SdkPoiAroundBean; an exception from parsing or from onSuccess is
                // reported through onFailed.
                val bean = Json.from(resultJson, SdkPoiAroundBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 推荐POI请求出现Error的回调，统一处理失败结果
     */
    private class RecommendPoiErrorConsumer(
        private val listener: OnSearchMapPoiAroundListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Logs and forwards the error unchanged to the recommend listener.
            listener.onFailed(apiException)
        }
    }

    /**
     * 发送定位共享成功的回调
     */
    private class SendLocationSuccessConsumer(
        private val listener: OnSearchLocationShareListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as String)
        }

        private fun handleResult(resultJson: String) {
            PoiLog.i("searchSendLocation resultJson : $resultJson")
            try {
                // Parses into SdkResultBean, the only success consumer here that uses this type.
                // Parse failures go to onFailed as elsewhere.
                val bean = Json.from(resultJson, SdkResultBean::class.java)
                listener.onSuccess(bean)
            } catch (e: Exception) {
                PoiLog.w(e.message ?: "json parse failed")
                val exception = ApiException.handleException(e)
                listener.onFailed(exception)
            }
        }
    }

    /**
     * 发送定位共享请求出现Error的回调，统一处理失败结果
     */
    private class SendLocationErrorConsumer(
        private val listener: OnSearchLocationShareListener
    ) : BMConsumer {
        override fun accept(apiException: ApiException) {
            PoiLog.w(apiException.displayMessage)
            // Request errors from LocationShareRequest reach the listener unchanged after their
            // displayMessage is logged.
            listener.onFailed(apiException)
        }
    }
}
