/*
 * Wraps the charging backend behind one entry point. initSdk wires event handlers and sets the
 * flag that nearly every public method checks first, throwing RuntimeException otherwise.
 * startCharge drives a start session: a status query feeds handlerStatus. That either reports an
 * intermediate status and schedules another query after syncTime seconds, or emits a ChargeEvent
 * that the handlers from initSdk turn into a final result, a scan request or the disclaimer fetch.
 * Session state (listener, point id, start time, running flag, pending polls) is shared across
 * these callbacks and cleared by resetChargeParam once a final result or failure goes out. The
 * other methods are one-shot requests that forward the reply, mostly parsed into a bean, or the
 * error to the caller's listener.
 */
package com.cyderen.sdk.charge.helper

import android.app.Activity
import android.location.Location

import com.cyderen.sdk.charge.ChargeEvent
import com.cyderen.sdk.charge.ChargeLog
import com.cyderen.sdk.charge.bean.SdkChargeDisclaimerBean
import com.cyderen.sdk.charge.bean.SdkChargeResult
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData
import com.cyderen.sdk.charge.bean.SdkChargeSynchronousOrderBean
import com.cyderen.sdk.charge.bean.SdkScanAndStartData
import com.cyderen.sdk.charge.bean.SdkStartChargeParam
import com.cyderen.sdk.charge.listener.OnChargeCommonListener
import com.cyderen.sdk.charge.listener.OnChargeStartListener
import com.cyderen.sdk.charge.listener.OnChargeSyncOrderListener
import com.cyderen.sdk.charge.listener.OnGetChargeDisclaimer
import com.cyderen.sdk.charge.listener.OnGetChargeScanListener
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener
import com.cyderen.sdk.charge.request.ChargeFinishRequest
import com.cyderen.sdk.charge.request.ChargeGetStatusRequest
import com.cyderen.sdk.charge.request.ChargeGetSupplierRequest
import com.cyderen.sdk.charge.request.ChargeSaveDisclaimerRequest
import com.cyderen.sdk.charge.request.ChargeScanRequest
import com.cyderen.sdk.charge.request.ChargeSynchronousOrderRequest
import com.cyderen.sdk.charge.request.DisclaimerRequest
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.nosecretpay.BMNoSecretPaySDK
import com.cyderen.sdk.nosecretpay.bean.BMNoSecretPayOrderSignResult
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
  * to do: 封装充电相关业务的帮助类， 包含sdk的一些初始化设置和处理，主要流程：扫码、查询状态、启动充电。
 * 不建议其他类直接调service的接口，请统一使用此类去调用
 */
class ChargeHelper : IChargeHelper {

    /**
     * CHARGE_STATUS_TIME_OUT and SYNC_CHARGE_STATUS_DURATION are in seconds and are also the
     * floors setDefaultConfig enforces; instance is a shared object, though the public constructor
     * still allows more.
     */
    companion object {
        const val CHARGE_STATUS_TIME_OUT = 120
        /**
         * Adapter type sent to getChargeDisclaimer when status 12 starts the agreement flow; the
         * OEM code goes with it as an empty string.
         */
        const val IG_AGREMENT_ADAPTER_TYPE = "IC"
        const val SYNC_CHARGE_STATUS_DURATION = 10
        val instance = ChargeHelper()
    }

    /**
     * Assigned only in initSdk; while false the public request methods throw
     * RuntimeException("must init first").
     */
    private var initFlag = false

    /**
     * Holds the delayed poll subscriptions scheduled by handlerStatus, so resetChargeParam can
     * cancel any that have not fired yet.
     */
    private var mCompositeDisposable = CompositeDisposable()

    /**
     * Blocks a second startCharge while a session runs; it may be cleared from callback threads,
     * hence volatile.
     */
    @Volatile
    private var isRunning = false

    private var mPointId = ""
    /**
     * Also the session token: getChargeLoop captures it and drops replies once reset sets it to 0
     * or a new startCharge replaces it. It is the base of the status 7 timeout too.
     */
    private var mStartTime = 0L //充电开始时间
    private var syncTime = SYNC_CHARGE_STATUS_DURATION //轮询时间（需大于等于10s）
    private var timeOut = CHARGE_STATUS_TIME_OUT //轮询超时时间，初值120s（需大于等于120s）

    /**
     * Updated by every getChargeStatus reply, not only those of the start session, set to 99 on
     * any failure, and not touched by resetChargeParam; interruptCharge reads it.
     */
    @Volatile
    private var currentStatus = "1" // 当前状态
    /**
     * Receives intermediate results (9, 7), possibly many times, then a final result or failure
     * before reset sets it to null; events arriving after that find it null and reach no one.
     */
    private var chargeStartListener: OnChargeStartListener? = null //充电开始监听

    /**
     * to do:初始化，进行事件注册和接收回调
     *
     * @param isDebug 是否开启调试模式
     */
    override fun initSdk(isDebug: Boolean) {
        ChargeLog.d("isDebug:$isDebug")
        ChargeLog.isLogOn = isDebug

        // These subscriptions are what turn the events emitted by handlerStatus into listener
        // calls and session resets.
        ChargeEvent.NOT_SIGN_AGREEMENT.subscribe(Consumer {
            //未签署免密协议事件
            getSignAgreement()
        })
        // Handles statuses 4, 6 and 13: the raw status becomes the final result and the session
        // ends.
        ChargeEvent.CHARGE_INTERRUPTER.subscribe(Consumer { status ->
            //准备充电的中间流程打断充电
            val result = SdkChargeResult(status, null)
            chargeStartListener?.onResult(result)
            resetChargeParam()
        })

        // Fired only for an unlisted status on the first query of a session; the scan reply
        // re-enters handlerStatus with isNeedScan false, so a second unlisted status ends the
        // session instead of scanning again.
        ChargeEvent.CHARGE_START_SCAN.subscribe(Consumer {
            //处理需要扫码的事件
            startScan(it)
        })

        // Receives unlisted statuses from scans and polls and the string TimeOut from
        // getChargeLoop; each ends the session.
        ChargeEvent.CHARGE_REPORT_STATUS.subscribe(Consumer { s ->
            //回传流程结果

            val result = SdkChargeResult(s, null)
            chargeStartListener?.onResult(result)
            resetChargeParam()
        })
        initFlag = true
    }

    /**
     * to do: 初始化轮询时间和超时时间
     *
     * @param syncTime  轮询间隔，单位s，最小10s
     * @param timeOut   轮询超时时间，单位s，最小120s，如果超过，则结束轮询（到此结束流程）
     */
    override fun setDefaultConfig(syncTime: Int, timeOut: Int) {
        // Low values are raised, not rejected: setDefaultConfig(5, 300) gives syncTime 10 and
        // timeOut 300. Polls scheduled after the call use the new values.
        this.syncTime = if (syncTime >= 10) syncTime else 10
        this.timeOut = if (timeOut >= 120) timeOut else 120
    }

    /**
     * Shared failure path for the first query, the scan and every poll; onFailed runs before the
     * reset nulls the listener.
     */
    private fun chargeOnFail(it: ApiException) {
        ChargeLog.d()
        chargeStartListener?.onFailed(it)
        resetChargeParam()
    }

    /**
     * Ends a session: zeroing mStartTime makes in-flight poll replies stale, and clearing
     * isRunning lets startCharge accept a new session.
     */
    private fun resetChargeParam() {
        ChargeLog.d()
        chargeStartListener = null
        mPointId = ""
        mStartTime = 0L
        isRunning = false
        // clear() disposes pending polls but keeps the container usable for the next session
        mCompositeDisposable.clear()
    }

    /**
     * A null parameter is ignored; param.pointId is the mPointId that startCheckStatus put into
     * the param.
     */
    private fun startScan(it: SdkStartChargeParam?) {
        it?.let { param ->
            startChargeScan(param.pointId, param.lat, param.lon, param.vin,
                object : OnGetChargeScanListener {
                    override fun onSuccess(bean: SdkScanAndStartData) {
                        val status = bean.status
                        handlerStatus(status, param, false)
                    }

                    override fun onFailed(apiException: ApiException) {
                        chargeOnFail(apiException)
                    }
                })
        }
    }

    //需要签署免密协议，去调用sdk
    private fun getSignAgreement() {
        // Fetches the IC agreement text; its URL becomes the payload of a status 12 result, or
        // status 1004 is sent when the URL is null or empty. Either way the session ends, so
        // charging needs a new startCharge.
        getChargeDisclaimer(IG_AGREMENT_ADAPTER_TYPE, "", object : OnGetChargeDisclaimer {
            override fun onSuccess(bean: SdkChargeDisclaimerBean) {
                val url = bean.contentUrl
                if (url == null || url.isEmpty()) {
                    val result = SdkChargeResult("1004", null)
                    chargeStartListener?.onResult(result)
                    resetChargeParam()
                } else {
                    val result =
                        SdkChargeResult("12", bean.contentUrl)
                    chargeStartListener?.onResult(result)
                    resetChargeParam()
                }
            }

            override fun onFailed(apiException: ApiException) {
                chargeOnFail(apiException)
            }
        })
    }

    /**
     * Forwards the raw reply unparsed and returns the Int produced by subscribe2 as is.
     */
    override fun getSuppliers(onGetSupplierListener: OnChargeCommonListener): Int {
        ChargeLog.d()
        if (initFlag) {
            return ChargeGetSupplierRequest().subscribe2(
                Consumer {
                    ChargeLog.i("supplier resultJson : ${it}")
                    onGetSupplierListener.onSuccess(it)
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onGetSupplierListener.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * Besides forwarding the parsed status it records it in currentStatus; a reply that fails to
     * parse goes to onFailed as an ApiException and counts as status 99.
     */
    override fun getChargeStatus(
        pointId: String,
        lat: Double?,
        lng: Double?,
        vin: String,
        onGetChargeStatus: OnGetChargeStatusListener
    ): Int {
        ChargeLog.d("pointId:$pointId,vin:$vin,lat:$lat,lng:$lng")
        if (initFlag) {
            return ChargeGetStatusRequest(pointId, lat, lng, vin).subscribe2(
                Consumer {
                    ChargeLog.i("getChargeStatus resultJson : ${it}")
                    try {
                        val chargeStatus = Json.from(it, SdkChargeServiceStatusData::class.java)
                        currentStatus = chargeStatus.status
                        onGetChargeStatus.onSuccess(chargeStatus)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        currentStatus = "99"
                        onGetChargeStatus.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    currentStatus = "99"
                    onGetChargeStatus.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * A null location sends both coordinates as null.
     */
    override fun getChargeStatus(
        pointId: String,
        vin: String,
        location: Location?,
        onGetChargeStatus: OnGetChargeStatusListener
    ): Int {
        return getChargeStatus(
            pointId,
            location?.latitude,
            location?.longitude,
            vin,
            onGetChargeStatus
        )
    }

    /**
     * to do: 开始充电
     *
     * @param pointId               启动充电的充电桩id
     * @param vin                   启动充电的充电桩的车辆vin码
     * @param onChargeStartListener 启动充电结果回调监听
     */
    @Synchronized
    override fun startCharge(
        pointId: String, lat: Double?, lon: Double?,
        vin: String, onChargeStartListener: OnChargeStartListener
    ) {
        ChargeLog.d("pointId:$pointId,vin:$vin,lat:$lat,lon:$lon")
        if (initFlag) {
            // A busy session is reported through the new listener's onResult, not onFailed, and
            // the running session is left as it is.
            if (isRunning) {
                ChargeLog.w("isRunning:$isRunning, CHARGING_IS_BUSY")
                onChargeStartListener.onResult(
                    SdkChargeResult(
                        "CHARGING_IS_BUSY",
                        null
                    )
                )
                return
            }
            isRunning = true
            chargeStartListener = onChargeStartListener
            mPointId = pointId
            // Set before the first query so the status 7 timeout counts from here and poll
            // callbacks can compare against it.
            mStartTime = System.currentTimeMillis()
            startCheckStatus(lat, lon, vin)
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * The first query sends an empty pointId; mPointId travels in the param instead, so the scan
     * and later polls use the real id.
     */
    private fun startCheckStatus(lat: Double?, lon: Double?, vin: String) {
        ChargeLog.d()
        getChargeStatus(
            "",
            lat,
            lon,
            vin,
            object : OnGetChargeStatusListener {
                override fun onSuccess(sdkChargeServiceStatusData: SdkChargeServiceStatusData) {
                    val status = sdkChargeServiceStatusData.status
                    handlerStatus(status, SdkStartChargeParam(mPointId, lat, lon, vin), true)
                }

                override fun onFailed(apiException: ApiException) {
                    chargeOnFail(apiException)
                }
            })
    }

    private fun handlerStatus(
        status: String,
        startChargeParam: SdkStartChargeParam,
        isNeedScan: Boolean
    ) {
        // isNeedScan is true only for the first query of a session. Statuses 9 and 7 are not
        // final: the listener sees them and another query is scheduled; other branches go through
        // ChargeEvent to the handlers from initSdk.
        ChargeLog.d("status:$status,isNeedScan:$isNeedScan,startChargeParam:$startChargeParam")
        when (status) {

            "9" -> {
                // Status 9 polls with isTimeOut false, so it repeats every syncTime seconds for as
                // long as the server keeps answering 9; only another status, a failure or a reset
                // stops it.
                val result = SdkChargeResult(status, null)
                chargeStartListener?.onResult(result)
                // Observable.delay runs its callback on RxJava's computation scheduler by default,
                // so the poll starts off the calling thread.
                val disposable =
                    Observable.just(status).delay(syncTime.toLong(), TimeUnit.SECONDS).subscribe(
                        Consumer {
                            getChargeLoop(startChargeParam, false)
                        })
                // Kept in the container so resetChargeParam can cancel the delay if the session
                // ends before it fires.
                mCompositeDisposable.add(disposable)
            }
            "4" -> {
                //流程中断，该事件需要通知用户，并停止轮询
                ChargeEvent.CHARGE_INTERRUPTER.onNext(status)
            }
            "6" -> {
                //流程中断，该事件需要通知用户，并停止轮询
                ChargeEvent.CHARGE_INTERRUPTER.onNext(status)
            }
            "7" -> {
                // Status 7 polls with the timeout on: with timeOut 120, a poll firing at 120000 ms
                // or later after mStartTime reports TimeOut instead of querying.
                val result = SdkChargeResult(status, null)
                chargeStartListener?.onResult(result)
                val disposable =
                    Observable.just(status).delay(syncTime.toLong(), TimeUnit.SECONDS).subscribe(
                        Consumer {
                            getChargeLoop(startChargeParam, true)
                        })
                mCompositeDisposable.add(disposable)
            }
            "12" -> {
                //发送需要启动签署免密协议的流程
                ChargeEvent.NOT_SIGN_AGREEMENT.onNext("")
            }
            "13" -> {
                //需要通知用户，并停止轮询
                ChargeEvent.CHARGE_INTERRUPTER.onNext(status)
            }
            else -> {
                // For example, status 1 on the first query starts a scan, while the same status
                // from a scan reply or a poll becomes the final result.
                if (isNeedScan) {
                    //扫码
                    ChargeEvent.CHARGE_START_SCAN.onNext(startChargeParam)
                } else {
                    ChargeEvent.CHARGE_REPORT_STATUS.onNext(status)
                }
            }
        }
    }

    private fun getChargeLoop(startChargeParam: SdkStartChargeParam, isTimeOut: Boolean) {
        // Checked only when a poll fires, so with syncTime 10 and timeOut 120 the TimeOut result
        // comes from the first poll at or after 120 s, not exactly at 120 s.
        if (isTimeOut && System.currentTimeMillis() - mStartTime >= timeOut * 1000L) {
            ChargeEvent.CHARGE_REPORT_STATUS.onNext("TimeOut")
            return
        }
        // Responses that arrive after the session was reset or replaced are ignored.
        val sessionStart = mStartTime
        getChargeStatus(
            startChargeParam.pointId, startChargeParam.lat, startChargeParam.lon,
            startChargeParam.vin, object : OnGetChargeStatusListener {
                override fun onSuccess(sdkChargeServiceStatusData: SdkChargeServiceStatusData) {
                    // 0 means the session was reset; a different nonzero value means a newer
                    // startCharge owns the shared fields.
                    if (sessionStart == 0L || sessionStart != mStartTime) return
                    val status = sdkChargeServiceStatusData.status
                    handlerStatus(status, startChargeParam, false)
                }

                override fun onFailed(apiException: ApiException) {
                    if (sessionStart == 0L || sessionStart != mStartTime) return
                    // Like the first query, a failed poll ends the session.
                    chargeOnFail(apiException)
                }

            })
    }

    /**
     * to do: 停止充电
     *
     * @param pointId    停止充电的充电桩id
     * @param vin        停止充电的充电桩的车辆vin码
     * @param onChargeFinishListener 停止充电结果回调监听
     */
    @Synchronized
    override fun stopCharge(
        pointId: String, lat: Double?,
        lon: Double?,
        vin: String, onChargeFinishListener: OnChargeCommonListener
    ):Int {
        ChargeLog.d("pointId:$pointId,vin:$vin,lat:$lat,lng:$lon")
        // The reset comes before the init check and the stop request, so pending polls stop and
        // startCharge is free again even if the request later fails; an uninitialized call still
        // throws after resetting.
        resetChargeParam()
        if (initFlag) {
            return ChargeFinishRequest(pointId, lat, lon, vin).subscribe2(
                Consumer {
                    ChargeLog.i("stopCharge resultJson : ${it}")
                    try {
                        // An exception thrown by the listener's own onSuccess is caught and passed
                        // to the same listener's onFailed.
                        onChargeFinishListener.onSuccess(it)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        onChargeFinishListener.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onChargeFinishListener.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * to do: 中断充电流程（状态为9时不可中断）
     *
     * @param onChargeStartListener 中断结果回调监听
     */
    @Synchronized
    override fun interruptCharge(onChargeStartListener: OnChargeStartListener) {
        // currentStatus is the last status seen by any getChargeStatus call. Status 9 throws
        // IllegalArgumentException rather than answering through the listener; any other value, 99
        // after a failure included, resets and answers OK. initFlag is not checked here.
        if (currentStatus == "9"){
            throw IllegalArgumentException(" status is wrong with interrupt:$currentStatus")
        }
        resetChargeParam()
        onChargeStartListener.onResult( SdkChargeResult("OK", null))
    }

    /**
     * to do:保存已确认的车辆充电的免密协议
     *
     * @param vin 车辆vin码
     * @param onChargeCommonListener 保存签署免密协议结果回调监听
     */
    override fun saveChargeDisclaimer(vin: String, onChargeCommonListener: OnChargeCommonListener):Int {
        ChargeLog.d()
        if (initFlag) {
            // Same pattern as stopCharge: the raw reply is forwarded, and an exception from the
            // listener's onSuccess becomes onFailed.
            return ChargeSaveDisclaimerRequest(vin).subscribe2(
                Consumer {
                    ChargeLog.i("saveChargeDisclaimer resultJson : ${it}")
                    try {
                        onChargeCommonListener.onSuccess(it)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        onChargeCommonListener.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onChargeCommonListener.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * to do:获取充电协议内容（未签署过）1.IOP充电桩：填OEMCode 2.IC充电桩：OEMCode传空
     *
     * @param adapterType    协议对接类型，IC充电桩传 IC
     * @param oemCode        OEM厂商code
     * @param onGetChargeDisclaimer 获取充电协议结果回调监听
     */
    override fun getChargeDisclaimer(adapterType: String, oemCode: String,
                                     onGetChargeDisclaimer: OnGetChargeDisclaimer):Int {
        ChargeLog.d("oemcode:$oemCode")
        if (initFlag) {
            // Not tied to a session: getSignAgreement calls it during one, and callers can use it
            // directly.
            return DisclaimerRequest(adapterType, oemCode).subscribe2(
                Consumer {
                    ChargeLog.i("getChargeDisclaimer resultJson : ${it}")
                    try {
                        val chargeDisclaimerBean = Json.from(it, SdkChargeDisclaimerBean::class.java)
                        onGetChargeDisclaimer.onSuccess(chargeDisclaimerBean)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        onGetChargeDisclaimer.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onGetChargeDisclaimer.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     * to do:扫码并发送充电请求（开始充电接口）
     *
     * @param pointId    启动充电的充电桩id
     * @param vin        启动充电的充电桩的车辆vin码
     * @param onGetChargeScanListener 扫码回调监听
     */
    override fun startChargeScan(
        pointId: String, lat: Double?, lon: Double?,
        vin: String, onGetChargeScanListener: OnGetChargeScanListener
    ):Int {
        ChargeLog.d("pointId:$pointId,vin:$vin,lat:$lat,lng:$lon")
        if (initFlag) {
            // Outside a session the caller just gets the parsed bean; inside one, startScan feeds
            // its status back into handlerStatus.
            return ChargeScanRequest(pointId, lat, lon, vin).subscribe2(
                Consumer {
                    ChargeLog.i("startChargeScan resultJson : ${it}")
                    try {
                        val scanData = Json.from(it, SdkScanAndStartData::class.java)
                        onGetChargeScanListener.onSuccess(scanData)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        onGetChargeScanListener.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onGetChargeScanListener.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }


    /**
     * to do:充电记录同步接口，车端和服务端同步订单
     *
     * @param vin   车辆vin码
     * @param onChargeSyncOrderListener 同步充电订单回调监听
     */
    override fun synchronousOrder(vin: String, onChargeSyncOrderListener: OnChargeSyncOrderListener):Int {
        ChargeLog.d("vin:$vin")
        if (initFlag) {
            return ChargeSynchronousOrderRequest(vin).subscribe2(
                Consumer {
                    ChargeLog.i("synchronousOrder resultJson : ${it}")
                    try {
                        // A parse failure reaches onFailed through ApiException.handleException,
                        // as in the other parsing methods.
                        val synchronousOrderBean = Json.from(it, SdkChargeSynchronousOrderBean::class.java)
                        onChargeSyncOrderListener.onSuccess(synchronousOrderBean)
                    } catch (e: Exception) {
                        ChargeLog.w(e.message ?: "json parser error")
                        onChargeSyncOrderListener.onFailed(ApiException.handleException(e))
                    }
                },
                BMConsumer {
                    ChargeLog.w(it.displayMessage)
                    onChargeSyncOrderListener.onFailed(it)
                })
        } else {
            throw RuntimeException("must init first")
        }
    }

    /**
     *to do: 唤起免密支付功能
     */
    override fun openNoSecurityPay(activity: Activity, noSecretPayOrderSignListener: NoSecretPayOrderSignListener) {
        ChargeLog.d()
        if (initFlag) {
            // Delegates to the no-secret-pay module; the wrapper only logs each outcome before
            // passing it on, and unlike the request methods nothing is returned.
            BMNoSecretPaySDK.getNoSecretPlayService().orderSign(activity, object :
                NoSecretPayOrderSignListener {
                override fun onFailed(apiException: ApiException) {
                    ChargeLog.w(apiException.displayMessage)
                    noSecretPayOrderSignListener.onFailed(apiException)
                }

                override fun onResult(bean: BMNoSecretPayOrderSignResult) {
                    ChargeLog.i(bean.toString())
                    noSecretPayOrderSignListener.onResult(bean)
                }

            })
        } else {
            throw RuntimeException("must init first")
        }
    }

    //终止流程服务请求
    override fun cancelChargeRequest(id: Int) {
        ChargeLog.d("id:$id")
        if (initFlag) {
            // Passes the id straight to BMFramework.cancelHttpDisposable; what happens for an
            // unknown id is up to that call.
            BMFramework.cancelHttpDisposable(id)
        } else {
            throw RuntimeException("must init first")
        }
    }

    //终止流程服务请求
    override fun cancelChargeRequestList(idList: List<Int>) {
        ChargeLog.d("idList:${idList.size}")
        if (initFlag) {
            // An empty list does nothing; each id re-checks initFlag through cancelChargeRequest.
            idList.forEach {
                cancelChargeRequest(it)
            }
        } else {
            throw RuntimeException("must init first")
        }
    }

}
