/*
 * Singleton that gathers analytics calls and forwards them to an IDataRecord delegate. Page, click
 * and event calls return at once and run on an RxJava io thread, where addDefaultMap merges the
 * common data, the device and network fields in dynamicMap, specialMap and the caller's map before
 * the delegate gets them. Identity setters write dynamicMap under the instance's lock, which the
 * dynamicAnalyticsData getter also takes, so each dispatch copies a consistent snapshot.
 */
package org.calderel.teleri.analytics.datarecord

import android.content.Context

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap

import org.calderel.teleri.core.datarecord.IDataRecordBuilder
import org.calderel.teleri.core.datarecord.IDataRecordManager

class DataRecordManager: IDataRecordManager {
    /**
     * Shared defaults keyed deviceid, network and distinct_id; every write to it shown here is
     * synchronized.
     */
    private var dynamicMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Extra properties merged between the defaults and the caller's map; buildManager empties it.
     */
    private var specialMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Calls on it are null-safe, so every forward does nothing while no delegate is set.
     */
    private var iDataAnalytic: IDataRecord? = null


    companion object {
        val instance = DataRecordManager()

        val dynamicAnalyticsData: Map<String, String>
            get() {
                // Takes the same monitor as setDeviceId and setLocation. Each read rewrites
                // deviceid from CacheManager.get().deviceId and network from netType, then lays
                // dynamicMap over a fresh copy of the common data, so a key present in both takes
                // the dynamic value.
                return synchronized(instance) {
                    val extraMap = LinkedHashMap(AnalyticsData.commonAnalyticsData)
                    // Also pushes the device id to the delegate on every read.
                    instance.setDeviceId(CacheManager.get().deviceId)
                    instance.dynamicMap["network"] = CacheManager.get().netType
                    extraMap.putAll(instance.dynamicMap)

                    extraMap
                }
            }
    }


    init {
        // Both operands are the same literal, so the condition holds and the delegate is set to
        // DataDriverRecord on every construction.
        if ("datadriver".contains("datadriver"))
        {
            iDataAnalytic = DataDriverRecord()
        }
    }


    override fun buildManager(): IDataRecordBuilder
    {
        // Drops extras left from an earlier record; the returned builder keeps its own separate
        // map.
        specialMap.clear()

        return DataRecordBuilder()
    }


    override fun init(context: Context)
    {
        setDeviceId(CacheManager.get().deviceId)
        setUserInfo()
    }

    override fun addVehicleMode(vehicleModel: String)
    {
        setLocation(vehicleModel,"")
    }

    override fun setUserInfo()
    {
        if (!AppInfoCache.get().isLogin)
        {
            iDataAnalytic?.resetUserId()
            return
        }

        // A logged-in state with no current user returns here without resetting the delegate.
        val user = BMUserManager.instance().user ?: return
        AppInfoCache.get().setUserInfo(user)

        val userId = AppInfoCache.get().userInfo.id
        // The id is passed as both user name and user id.
        iDataAnalytic?.setUserId(userId, userId)

        // The next dynamicAnalyticsData read writes CacheManager.get().deviceId over this value.
        setDeviceId(CacheManager.get().uuid)//update once login success
    }


     @Synchronized
     override fun setDeviceId(deviceId: String) {

         dynamicMap.put("deviceid", deviceId)

         iDataAnalytic?.setDeviceId(deviceId)
    }

    /**
     * Only the second argument is stored, as distinct_id; the first is not kept.
     */
    @Synchronized
    override fun setLocation(latitude: String, longitude: String) {

        dynamicMap.put("distinct_id", longitude)

    }

    override fun resetUserID()
    {
        iDataAnalytic?.resetUserId()
    }


    override fun enterPage(pageName: String) {
        enterPage(pageName, mapOf())
    }

    override fun enterPage(pageName: String, map: Map<String, String>) {

        // addDefaultMap runs inside the action, so the defaults are read on the io thread when the
        // task executes, not when enterPage is called.
        val iTask: Action = Action { iDataAnalytic?.enterPage(pageName, addDefaultMap(map)) }
        val observable = Completable.fromAction(iTask).subscribeOn(Schedulers.io())
        // The returned Disposable is dropped, so the task cannot be cancelled; observeOn only
        // moves the completion signal, which nothing consumes.
        observable.observeOn(Schedulers.single()).subscribe()
    }

    override fun leavePage(pageName: String) {
        leavePage(pageName, mapOf())
    }

    override fun leavePage(pageName: String, map: Map<String, String>) {
        val iTask: Action = Action { iDataAnalytic?.leavePage(pageName, addDefaultMap(map)) }
        val observable = Completable.fromAction(iTask).subscribeOn(Schedulers.io())
        observable.observeOn(Schedulers.single()).subscribe()
    }

    override fun ctrlClicked(pageName: String, controlName: String) {
        ctrlClicked(pageName, controlName, mapOf())
    }

    override fun ctrlClicked(pageName: String, controlName: String, map: Map<String, String>) {
        val iTask: Action = Action { iDataAnalytic?.ctrlClicked(pageName, controlName, addDefaultMap(map)) }
        val observable = Completable.fromAction(iTask).subscribeOn(Schedulers.io())
        observable.observeOn(Schedulers.single()).subscribe()
    }

    override fun commitEvent(pageName: String, customEvent: String) {
        commitEvent(pageName, customEvent, mapOf())
    }

    override fun commitEvent(pageName: String, customEvent: String, map: Map<String, String>) {
        val iTask: Action = Action { iDataAnalytic?.commitEvent(pageName, customEvent, addDefaultMap(map)) }
        val observable = Completable.fromAction(iTask).subscribeOn(Schedulers.io())
        observable.observeOn(Schedulers.single()).subscribe()
    }

    /**
     * Later puts win: defaults first, then specialMap, then the caller's map, so a caller passing
     * its own network value overrides the cached net type. The result is a HashMap, so key order
     * is not kept.
     */
    private fun addDefaultMap(map: Map<String, String>): Map<String, String>
    {
        val dataMap: MutableMap<String, String> = HashMap()
        dataMap.putAll(dynamicAnalyticsData)
        dataMap.putAll(specialMap)
        dataMap.putAll(map)

        return dataMap
    }


}
