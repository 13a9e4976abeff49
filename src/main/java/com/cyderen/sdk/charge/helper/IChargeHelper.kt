/*
 * Declares the charging operations callers use. Each operation takes its inputs plus a listener,
 * and the outcome comes back through that listener's success or result callback, or through
 * onFailed with an ApiException. Most operations are declared as able to throw RuntimeException.
 * Charging calls share one shape: a point id, a nullable latitude and longitude, and a VIN, the
 * same fields the request classes send. getChargeStatus has a second form that takes an Android
 * Location in place of two coordinates.
 */
package com.cyderen.sdk.charge.helper

import android.app.Activity
import android.location.Location

import com.cyderen.sdk.charge.listener.OnChargeCommonListener
import com.cyderen.sdk.charge.listener.OnChargeStartListener
import com.cyderen.sdk.charge.listener.OnChargeSyncOrderListener
import com.cyderen.sdk.charge.listener.OnGetChargeDisclaimer
import com.cyderen.sdk.charge.listener.OnGetChargeScanListener
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener

/**
 * Eight operations return an Int, and cancelChargeRequest and cancelChargeRequestList accept Int
 * ids; initSdk, setDefaultConfig, openNoSecurityPay, startCharge, interruptCharge and both cancel
 * calls return nothing. startCharge and interruptCharge report through the same
 * OnChargeStartListener, so both deliver an SdkChargeResult. stopCharge and getSuppliers use the
 * common listener, so their success value is a plain string. The Location form of getChargeStatus
 * accepts a null Location.
 */
interface IChargeHelper {

    /*
    SDK登陆后初始化
    isDebug:是否为debug环境
     */
    fun initSdk(isDebug: Boolean)

    /**
     * 开通免密支付
     */
    @Throws(RuntimeException::class)
    fun openNoSecurityPay(
        activity: Activity,
        noSecretPayOrderSignListener: NoSecretPayOrderSignListener
    )

    /**
     * 设置网络请求
     */
    fun setDefaultConfig(syncTime: Int, timeOut: Int)

    /**
     * 获取免责申明
     */
    @Throws(RuntimeException::class)
    fun getChargeDisclaimer(
        adapterType: String,
        oemCode: String,
        onGetChargeDisclaimer: OnGetChargeDisclaimer
    ): Int

    /*
    保存免责
     */
    @Throws(RuntimeException::class)
    fun saveChargeDisclaimer(vin: String, onChargeCommonListener: OnChargeCommonListener): Int

    /*
    同步订单
     */
    @Throws(RuntimeException::class)
    fun synchronousOrder(vin: String, onChargeSyncOrderListener: OnChargeSyncOrderListener): Int

    /**
     * 获取充电服务信息
     * pointId : 电站id
     * lat : 纬度
     * lon : 经度
     * vin : 车辆VIN
     * onGetChargeStatus : 回调
     */
    @Throws(RuntimeException::class)
    fun getChargeStatus(
        pointId: String,
        lat: Double?,
        lng: Double?,
        vin: String,
        onGetChargeStatus: OnGetChargeStatusListener
    ): Int

    /**
     * 获取充电服务信息
     * pointId : 电站id
     * vin : 车辆VIN
     * location:位置对象
     * onGetChargeStatus : 回调
     */
    @Throws(RuntimeException::class)
    fun getChargeStatus(
        pointId: String,
        vin: String,
        location: Location?,
        onGetChargeStatus: OnGetChargeStatusListener
    ): Int


    /*
    扫码开始充电
     */
    @Throws(RuntimeException::class)
    fun startChargeScan(
        pointId: String,
        lat: Double?,
        lon: Double?,
        vin: String,
        onGetChargeScanListener: OnGetChargeScanListener
    ): Int

    /*
    停止充电
     */
    @Throws(RuntimeException::class)
    fun stopCharge(pointId: String, lat: Double?, lon: Double?, vin: String, onChargeFinishListener: OnChargeCommonListener): Int

    /**
     * 获取可用充电运营商列表
     */
    @Throws(RuntimeException::class)
    fun getSuppliers(onGetSupplierListener: OnChargeCommonListener): Int

    /**
     * 开始充电
     */
    @Throws(RuntimeException::class)
    fun startCharge(pointId: String, lat: Double?, lng: Double?, vin: String, onChargeStartListener: OnChargeStartListener)

    /**
     * 中断充电
     */
    @Throws(RuntimeException::class)
    fun interruptCharge(
        onChargeStartListener: OnChargeStartListener
    )

    /**
     * 取消充电请求
     */
    @Throws(RuntimeException::class)
    fun cancelChargeRequest(id: Int)

    /**
     * 取消多条充电请求
     */
    @Throws(RuntimeException::class)
    fun cancelChargeRequestList(idList: List<Int>)
    
}
