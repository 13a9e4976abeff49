/*
 * Holds the latest vehicle data in memory and provides top-level helpers that parse replies and
 * write them into a CarRepository's local store. Each field is @Volatile, so a value saved on an
 * Rx thread is visible to readers on other threads.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import android.util.Log
import com.cyderen.sdk.core.utils.Json
import org.calderel.teleri.bean.CarPartsStatusBean
import org.calderel.teleri.bean.VehicleFunctionBean
import org.calderel.teleri.bean.VehicleInfoAReqBean
import org.calderel.teleri.utils.VehicleFunctionUtils
import org.json.JSONObject

/**
 * 车辆数据的本地保存：最近一次请求到的车辆信息、功能开关、保养和被盗状态
 */
class CarLocalDataSource {
    @Volatile var carInfo: VehicleInfoAReqBean? = null
    @Volatile var carInfoJson: String? = null
    @Volatile var functionBean: VehicleFunctionBean? = null
    @Volatile var carParts: CarPartsStatusBean? = null
    @Volatile var stolenStatus: JSONObject? = null

    /**
     * A blank string and a null result from Json.fromList both give an empty list, so callers need
     * no null check.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> parseList(json: String, clazz: Class<T>): List<T> =
        if (json.isBlank()) emptyList() else (Json.fromList(json, clazz) as List<T>?) ?: emptyList()
}

private const val TAG = "CarViewModel"

fun d(msg: String) {
    Log.d(TAG, msg)
}

/** 解析接口返回；解析失败时 isThrow 为 true 则抛出，否则返回 null */
fun <T> parseT(json: String?, clazz: Class<T>, isThrow: Boolean): T? {
    // Null or blank input returns null even when isThrow is true; only a parse exception is
    // rethrown.
    if (json.isNullOrBlank()) return null
    return try {
        Json.from(json, clazz)
    } catch (e: Exception) {
        if (isThrow) throw e
        d("解析失败 ${clazz.simpleName}: $e")
        null
    }
}

/** 非JSON文本得到空对象 */
fun String.json(): JSONObject = try {
    JSONObject(this)
} catch (e: Exception) {
    JSONObject()
}

fun parseCarInfo(repository: CarRepository, json: String, bean: VehicleInfoAReqBean?) {
    // A null bean leaves both the stored JSON and the stored bean unchanged, so the two stay in
    // step.
    if (bean == null) return
    repository.local.carInfoJson = json
    repository.local.carInfo = bean
}

/** 查询车辆被盗状态并保存 */
fun checkStolen(repository: CarRepository, carInfo: String) {
    // carInfo is only checked for blankness; the request itself takes no argument. Errors are only
    // logged, and a reply that is not JSON is saved as an empty JSONObject.
    if (carInfo.isBlank()) return
    repository.getCarStolenStatus().subscribe({ saveVehicleStolen(repository, it.json()) }, { d("被盗状态 = $it") })
}

fun saveVehicleStolen(repository: CarRepository, status: JSONObject) {
    repository.local.stolenStatus = status
}

fun saveCarParts(repository: CarRepository, parts: CarPartsStatusBean?) {
    repository.local.carParts = parts
}

/** 保存功能开关：功能表按返回的功能码生成，并设为全局的车辆功能 */
fun saveFun(repository: CarRepository, func: VehicleFunctionBean?) {
    // The bean is stored before the null check, so a null clears the local copy but does not touch
    // the global function bean.
    repository.local.functionBean = func
    if (func == null) return
    // Only codes present in result are marked: result codes A and B set map[A] and map[B] to true,
    // and no entry is switched off here.
    func.result?.forEach { it.featureCode?.let { code -> func.getFunctionMap()[code] = true } }
    VehicleFunctionUtils.setVehicleFunctionBean(func)
}
