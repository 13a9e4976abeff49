/*
 * Implements the journey helper: it copies device calendar instances into a local database, reads,
 * edits and deletes those local rows, uploads the rows not yet uploaded as cloud schedules, and
 * sends remote schedule and favorites requests. Local-database methods check READ_CALENDAR, and
 * most also refuse the main thread. For upload, uploadAllEventToCloud builds one
 * ScheduleAddRequest2 per unmodified row on a new thread. uploadEvents then subscribes each
 * request, marks each successful row with CalendarDbOperator.modifyEvent, and posts progress and
 * completion to the main thread. Remote methods fill a request bean, serialize it with Json.to and
 * return whatever callRequest returns.
 */
package com.cyderen.sdk.lbs.journey.helper

import android.Manifest
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.eventtrack.BMEvent
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.core.utils.PermissionUtil
import com.cyderen.sdk.core.utils.ThreadUtils
import com.cyderen.sdk.lbs.base.BaseHelper
import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleData
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import com.cyderen.sdk.lbs.journey.db.CalendarDbOperator
import com.cyderen.sdk.lbs.journey.request.FavoritesModifyListRequest
import com.cyderen.sdk.lbs.journey.request.FavoritesModifyRequest
import com.cyderen.sdk.lbs.journey.request.FavoritesQueryRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleAddRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleAddRequest2
import com.cyderen.sdk.lbs.journey.request.ScheduleDeleteRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleQueryRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleSampleRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleUpdateRequest
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean
import com.cyderen.sdk.lbs.locationtocar.helper.LocationToCarHelperImpl
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.helper.SearchHelperImpl
import io.reactivex.functions.Action
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every interface override starts with checkInit, so a call made before the framework is
 * initialised fails before any work is done.
 */
internal class CalendarJourneyHelper : BaseHelper(), IJourneyHelper {
    companion object {
        /**
         * Shared instance that callers use; the companion helpers take it as an explicit argument
         * because they cannot reach instance members on their own.
         */
        @JvmStatic
        val instance: CalendarJourneyHelper = CalendarJourneyHelper()

        /**
         * Throws IllegalArgumentException, not a permission exception, when READ_CALENDAR is not
         * granted at call time.
         */
        @JvmStatic
        private fun checkCalendarPermission() {
            if (!PermissionUtil.isGrant(BMFramework.getAppContext(), Manifest.permission.READ_CALENDAR)) {
                throw IllegalArgumentException("you must get calendar read permission")
            }
        }

        @JvmStatic
        private fun checkNotMainThread() {
            // Only the main looper is rejected; a background thread with no looper has a null
            // myLooper and passes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalArgumentException("you can not run this fun in main thread")
            }
        }

        /**
         * Subscribes every request in the map at once; the map key is the event's uniqueId and is
         * used both to mark the local row and to key errors.
         */
        @JvmStatic
        private fun uploadEvents(
            helper: CalendarJourneyHelper,
            map: Map<String, ScheduleAddRequest2>,
            listener: IUploadListener
        ) {
            // Each upload counts its own completions, so another upload running at the same time
            // cannot end this one early.
            helper.resetCounter()
            // Shared by all completion callbacks of this upload, which may arrive on different
            // threads, so it must be atomic.
            val completed = AtomicInteger(0)
            // Changed only inside runnables posted to the main handler, so its increments run one
            // after another on the main thread; with 3 successes the listener sees
            // onProgress(1,3), (2,3) and (3,3).
            var current = 0
            val errorMap: MutableMap<String, ApiException> = mutableMapOf()
            val total = map.size
            map.forEach { entry ->
                entry.value.subscribe({
                    // The local row is marked as modified before progress is posted, so a later
                    // queryAllUnModifyEventDb no longer returns an uploaded event.
                    modifyCalendarEvent(helper, entry.key)//状态修改设置
                    LbsLog.i("upload success id:$it")
                    postToMainThread(helper) {
                        current++
                        LbsLog.i("upload success onProgress  current:$current")
                        listener.onProgress(current, total)
                    }
                }, {
                    // Keyed by uniqueId, so each failed event appears once in the map handed to
                    // listener.onError.
                    errorMap[entry.key] = it
                }, {
                    // The increment is atomic, so one completion call is the first to see
                    // the counter reach total. The tracker then gets the success and failure
                    // counts, for example 5 events with 2 errors gives "3" and "2".
                    if (completed.incrementAndGet() >= total) {
                        BMEvent.getTracker().event(
                            "",
                            "lbs_uploadCalendarJourney",
                            helper.generateEventMap((total - errorMap.size).toString(), errorMap.size.toString())
                        )
                        // Both calls go in one posted runnable, so onError, with a map that may be
                        // empty, always comes just before onComplete and after every progress
                        // runnable already posted.
                        postToMainThread(helper) {
                            listener.onError(errorMap, total)
                            listener.onComplete(total)
                        }
                    }
                })
            }
        }

        /**
         * Runs the same init, permission and worker-thread checks as the public DB methods, so it
         * throws if the subscribe success callback runs on the main thread.
         */
        @JvmStatic
        private fun modifyCalendarEvent(helper: CalendarJourneyHelper, _Id: String): Int {
            LbsLog.d(_Id)
            helper.checkInit()
            checkCalendarPermission()
            checkNotMainThread()
            return CalendarDbOperator.modifyEvent(_Id)
        }

        @JvmStatic
        private fun postToMainThread(helper: CalendarJourneyHelper, runnable: Runnable) {
            // The handler is created on first use and bound to the main looper, whichever thread
            // calls this.
            if (helper.mainHandler == null) {
                helper.mainHandler = Handler(Looper.getMainLooper())
            }
            helper.mainHandler?.post(runnable)
        }
    }

    @Volatile
    private var counter: Int = 0
    /**
     * Lazily set by postToMainThread and reused for every later post.
     */
    private var mainHandler: Handler? = null

    /**
     * Times are Unix seconds; the bounds in the messages, 2015/1/1 and 2099/12/31, are enforced on
     * these second values.
     */
    override fun syncLocalCalendarDb(startTime: Long, endTime: Long) {
        LbsLog.d("startTime:$startTime,endTime:$endTime")
        checkInit()
        checkCalendarPermission()
        checkNotMainThread()
        if (startTime < 1420041600L) {
            throw IllegalArgumentException("start time must be later than 2015/1/1:$startTime")
        }
        if (endTime > 4102415999L) {
            throw IllegalArgumentException("end time must be earlier than 2099/12/31:$endTime")
        }
        if (startTime >= endTime) {
            throw IllegalArgumentException("start time must earlier than end time")
        }
        // The calendar query takes milliseconds, so 1420041600 becomes 1420041600000.
        val events = CalendarDbOperator.getInstanceEvent(startTime * 1000, endTime * 1000)
        // With no instances nothing is written and no sync event is tracked.
        if (events.isNotEmpty()) {
            CalendarDbOperator.insertEventsToDb(events)
            BMEvent.getTracker().event("", "lbs_syncCalendarJourney", generateEventMap("suc"))
        }
    }


    /**
     * The init, permission and thread checks run outside trackedCall, so their failures are thrown
     * without a "fail" event.
     */
    override fun queryAllUnModifyEventDb(): List<ScheduleDataEntity> {
        LbsLog.d("queryAllUnModifyEventDb")
        checkInit()
        checkCalendarPermission()
        checkNotMainThread()
        return trackedCall({
            CalendarDbOperator.getAllUnModifyEvent()
        }, "lbs_queryNonUploadCalendarJourney")
    }

    /**
     * Returns the CalendarDbOperator result for the given uniqueId; a tracked "fail" event is sent
     * only if that call throws.
     */
    override fun deleteEventDb(uniqueId: String): Int {
        LbsLog.d(uniqueId)
        checkInit()
        checkCalendarPermission()
        checkNotMainThread()
        return trackedCall({
            CalendarDbOperator.deleteEvent(uniqueId)
        }, "lbs_deleteCalendarJourney")
    }


    /**
     * Unlike the other DB methods, this one does not check the calling thread.
     */
    override fun updateEventDb(scheduleDataEntity: ScheduleDataEntity): Int {
        LbsLog.d(scheduleDataEntity.toString())
        checkInit()
        checkCalendarPermission()
        // Only rows whose modifyFlag is 0 may be edited; other values are rejected before the
        // database is read.
        if (scheduleDataEntity.modifyFlag != 0) {
            throw IllegalArgumentException("event modify status is illegal ${scheduleDataEntity.modifyFlag}")
        }
        val preEvent = CalendarDbOperator.getEvent(scheduleDataEntity.uniqueId)
        // The stored row found by uniqueId must carry the same _ID; when no row exists preEvent is
        // null, so a non-null _ID on the argument is rejected.
        if (preEvent?._ID != scheduleDataEntity._ID) {
            throw IllegalArgumentException("update event _ID is not exist:${scheduleDataEntity.uniqueId}")
        }
        return trackedCall({
            CalendarDbOperator.updateEvent(scheduleDataEntity)
        }, "lbs_modifyCalendarJourney")
    }


    /**
     * Returns at once; the query and the uploads run on a new thread, which keeps
     * queryAllUnModifyEventDb's main-thread check from throwing.
     */
    override fun uploadAllEventToCloud(vin: String, iUploadListener: IUploadListener) {
        LbsLog.d("vin：$vin")
        checkInit()
        checkCalendarPermission()
        // Every row gets status 1, an empty scheduleId and creation and modification times set to
        // now in seconds, the same shape addSchedule sends.
        ThreadUtils.runOnNewThread(Action {
            val unModifyEvent = queryAllUnModifyEventDb()
            val map: MutableMap<String, ScheduleAddRequest2> = mutableMapOf()
            unModifyEvent.forEach {
                val bean = ScheduleUpdateRequest.Bean()
                val currentTime = System.currentTimeMillis() / 1000
                bean.VIN = vin
                bean.deviceId = BMFramework.getDeviceId()
                bean.scheduleData = it
                bean.scheduleData.scheduleStatus = 1
                bean.scheduleData.scheduleId = ""
                bean.scheduleData.gmtCreate = currentTime
                bean.scheduleData.gmtModified = currentTime
                val json = Json.to(bean)
                val request = ScheduleAddRequest2(json)
                // Rows sharing a uniqueId collapse into one map entry, the last one written.
                map[it.uniqueId] = request
            }
            LbsLog.i("uploadAllEventToCloud ${map.size}")
            uploadEvents(this, map, iUploadListener)
        })
    }


    /**
     * 计算上传的数量，
     */
    @Synchronized
    fun incrementCounterAndCheck(total: Int): Boolean {
        // Counts calls until the count reaches total; resetCounter sets it back to zero at the
        // start of each upload.
        counter++
        return counter >= total
    }

    /**
     * Called by uploadEvents so each upload starts from zero.
     */
    private @Synchronized
    fun resetCounter() {
        counter = 0
    }


    /**
     * Validates every argument before any request is built; lat and lng bounds come from
     * LocationUtil, and times use the same second-based range as syncLocalCalendarDb.
     */
    override fun querySchedule(
        vin: String,
        lat: Double,
        lng: Double,
        startTime: Long,
        endTime: Long,
        pageNo: Int,
        pageSize: Int,
        callback: BMResultCallback<ScheduleListBean>
    ): Int {
        LbsLog.d("vin:$vin,lat:$lat,lng:$lng,startTime:$startTime,endTime:$endTime")
        checkInit()
        // Only an empty vin is rejected; whitespace passes.
        if (vin.length <= 0) {
            throw IllegalArgumentException("vin is illegal")
        }
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        if (startTime < 1420041600L) {
            throw IllegalArgumentException("start time must be later than 2015/1/1:$startTime")
        }
        if (endTime > 4102415999L) {
            throw IllegalArgumentException("end time must be earlier than 2099/12/31:$endTime")
        }
        if (startTime >= endTime) {
            throw IllegalArgumentException("start time must earlier than end time")
        }
        val request = ScheduleQueryRequest.RequestBean()
        request.cv = "1.0.0"
        request.VIN = vin
        request.locationLat = lat
        request.locationLon = lng
        request.startTime = startTime
        request.endTime = endTime
        // Callers page from 1 and the request pages from 0, so pageNo 1 is sent as 0.
        request.pageNo = pageNo - 1
        request.pageSize = pageSize
        val json = Json.to(request)
        return callRequest(ScheduleQueryRequest(json), callback)
    }

    /**
     * Requires a vin and a non-empty name and address; the server assigns the id, so scheduleId is
     * sent empty.
     */
    override fun addSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        LbsLog.d("vin：$vin,scheduleData:$scheduleData")
        checkInit()
        if (vin.length <= 0) {
            throw IllegalArgumentException("vin is illegal")
        }
        if (scheduleData.scheduleName.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule name is illegal")
        }
        if (scheduleData.scheduleAddr.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule addr is illegal")
        }
        val bean = ScheduleUpdateRequest.Bean()
        val currentTime = System.currentTimeMillis() / 1000
        bean.VIN = vin
        bean.deviceId = BMFramework.getDeviceId()
        bean.scheduleData = scheduleData
        // Status 1 marks the schedule as active, as updateSchedule also sends; deleteSchedule
        // sends 0.
        bean.scheduleData.scheduleStatus = 1
        bean.scheduleData.scheduleId = ""
        bean.scheduleData.gmtCreate = currentTime
        bean.scheduleData.gmtModified = currentTime
        bean.scheduleData.dataSource = "Mobile"
        val json = Json.to(bean)
        return callRequest(ScheduleAddRequest(json), callback)
    }

    /**
     * Deletion is sent as the same schedule with status 0 and a new gmtModified, after canDelete
     * approves it.
     */
    override fun deleteSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String?>): Int {
        LbsLog.d("vin：$vin,scheduleData:$scheduleData")
        checkInit()
        if (vin.length <= 0) {
            throw IllegalArgumentException("vin is illegal")
        }
        if (scheduleData.scheduleId.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule id is illegal")
        }
        if (!scheduleData.canDelete()) {
            throw IllegalArgumentException("schedule can not delete")
        }
        val bean = ScheduleUpdateRequest.Bean()
        bean.VIN = vin
        bean.deviceId = BMFramework.getDeviceId()
        bean.scheduleData = scheduleData
        // Only gmtModified is refreshed; gmtCreate and scheduleId keep the caller's values.
        bean.scheduleData.scheduleStatus = 0
        val currentTime = System.currentTimeMillis() / 1000
        bean.scheduleData.gmtModified = currentTime
        val json = Json.to(bean)
        return callRequest(ScheduleDeleteRequest(json), callback)
    }

    /**
     * Needs an existing scheduleId, name and address and canModify approval; status is forced back
     * to 1.
     */
    override fun updateSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        LbsLog.d("vin：$vin,scheduleData:$scheduleData")
        checkInit()
        if (vin.length <= 0) {
            throw IllegalArgumentException("vin is illegal")
        }
        if (scheduleData.scheduleId.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule id is illegal")
        }
        if (scheduleData.scheduleName.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule name is illegal")
        }
        if (scheduleData.scheduleAddr.isNullOrEmpty()) {
            throw IllegalArgumentException("Schedule addr is illegal")
        }
        if (!scheduleData.canModify()) {
            throw IllegalArgumentException("schedule can not edit")
        }
        val bean = ScheduleUpdateRequest.Bean()
        bean.VIN = vin
        bean.deviceId = BMFramework.getDeviceId()
        bean.scheduleData = scheduleData
        bean.scheduleData.scheduleStatus = 1
        val currentTime = System.currentTimeMillis() / 1000
        bean.scheduleData.gmtModified = currentTime
        val json = Json.to(bean)
        return callRequest(ScheduleUpdateRequest(json), callback)
    }

    /**
     * vin and the dates go to the server unchecked; only the device's current local time is added.
     */
    override fun queryScheduleSample(
        vin: String,
        startDate: String,
        endDate: String,
        callback: BMResultCallback<List<ScheduleSimpleBean>>
    ): Int {
        LbsLog.d("vin：$vin,startDate:$startDate,endDate:$endDate")
        checkInit()
        val bean = ScheduleSampleRequest.RequestBean()
        bean.VIN = vin
        bean.startDate = startDate
        bean.endDate = endDate
        val currentTime = Date()
        // Formats in the default time zone and locale, for example "2030-01-02 03:04:05".
        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = formatter.format(currentTime)
        bean.localTime = dateString
        val json = Json.to(bean)
        return callRequest(ScheduleSampleRequest(json), callback)
    }

    override fun queryFavoritesList(callback: BMResultCallback<FavoritesListBean>): Int {
        LbsLog.d()
        checkInit()
        return callRequest(FavoritesQueryRequest(), callback)
    }

    /**
     * The whole list is sent under the fixed key "CollectionList".
     */
    override fun modifyFavoritesList(beanList: List<FavoritesListBean.Bean>, callback: BMResultCallback<Boolean>): Int {
        LbsLog.d()
        checkInit()
        val bean = FavoritesModifyListRequest.UploadBeanList()
        bean.key = "CollectionList"
        bean.data = beanList
        val json = Json.to(bean)
        return callRequest(FavoritesModifyListRequest(json), callback)
    }


    /**
     * Sends one favorite under the enum's value as its key.
     */
    override fun modifyFavoritesBean(
        key: IJourneyHelper.FavoriteKey,
        bean: FavoritesListBean.Bean,
        callback: BMResultCallback<Boolean>
    ): Int {
        LbsLog.d("key:${key.value}")
        checkInit()
        val request = FavoritesModifyRequest.UploadBean()
        request.key = key.value
        request.data = bean
        val json = Json.to(request)
        return callRequest(FavoritesModifyRequest(json), callback)
    }

    /**
     * After checkInit, the call and its return value are passed straight to the location-to-car
     * helper.
     */
    override fun sendLocation(
        vin: String,
        address: String?,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int {
        LbsLog.d()
        checkInit()
        return LocationToCarHelperImpl.getInstance().sendLocation(vin, address, destination, lat, lng, callback)
    }

    /**
     * Only an empty keywords string is rejected; city may be null and the search helper handles
     * the rest.
     */
    override fun searchPoi(
        keywords: String, city: String?, lat: Double, lng: Double, callback: BMResultCallback<List<BaseSearchBean?>?>
    ): Int {
        LbsLog.d()
        checkInit()
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
        return SearchHelperImpl.getInstance().suggestSearch(keywords, city, lat, lng, callback = callback)
    }


    /**
     * Sends one tracker event per call under trackTag: "suc" after the block returns, "fail" if it
     * throws.
     */
    @Throws(Exception::class)
    private fun <R> trackedCall(block: () -> R, trackTag: String): R {
        return try {
            val result = block.invoke()
            BMEvent.getTracker().event("", trackTag, generateEventMap("suc"))
            result
        } catch (e: Exception) {
            BMEvent.getTracker().event("", trackTag, generateEventMap("fail"))
            throw e
        }
    }


}
