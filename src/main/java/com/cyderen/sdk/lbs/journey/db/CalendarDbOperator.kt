/*
 * Connects the system calendar to the local schedule database. getInstanceEvent reads event
 * occurrences in a time range into a map keyed by "eventId#instanceId". insertEventsToDb stores
 * map entries as ScheduleDataEntity rows and skips keys that already exist. The other methods pass
 * straight to ScheduleDao on the shared ScheduleDataBase instance, so they run on the calling
 * thread. Rows are later marked as modified, read back by flag, updated or deleted by uniqueId.
 */
package com.cyderen.sdk.lbs.journey.db

import android.content.ContentUris
import android.provider.CalendarContract
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.journey.bean.Event
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity
import java.util.LinkedHashMap

class CalendarDbOperator {
    companion object{

        /**
         * 查询系统日历app 所有事件
         * @param startMillis 查询开始时间
         * @param endMillis  查询结束时间
         * @return Map<String, Event>
         */
        @JvmStatic
        fun getInstanceEvent(startMillis:Long, endMillis:Long): Map<String, Event> {
            LbsLog.d("startMillis:$startMillis,endMillis:$endMillis")
            // The Instances URI needs the range as two path segments after the base URI, begin
            // then end, both in milliseconds; this returns each occurrence of a recurring event
            // separately.
            val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(builder, startMillis)
            ContentUris.appendId(builder, endMillis)
            // LinkedHashMap keeps cursor order. If the same key appears twice, the later row
            // replaces the earlier one.
            val map = LinkedHashMap<String, Event>()
            // use closes the cursor even if reading throws. A null cursor returns an empty map.
            BMFramework.getAppContext().contentResolver.query(builder.build(), null, null, null, null).use {
                LbsLog.d("size:${it?.count}")
                if (it != null) {
                    while (it.moveToNext()) {
                        var event = Event()
                        event.eventId = it.getLong(it.getColumnIndex(CalendarContract.Instances.EVENT_ID))
                        event.startTime = it.getLong(it.getColumnIndex(CalendarContract.Instances.BEGIN))
                        event.endTime = it.getLong(it.getColumnIndex(CalendarContract.Instances.END))
                        event.eventTitle = it.getString(it.getColumnIndex(CalendarContract.Instances.TITLE))
                        event.description = it.getString(it.getColumnIndex(CalendarContract.Instances.DESCRIPTION))
                        event.location = it.getString(it.getColumnIndex(CalendarContract.Instances.EVENT_LOCATION))
                        event.allDay = it.getInt(it.getColumnIndex(CalendarContract.Instances.ALL_DAY)) == 1
                        // Instances._ID is unique per occurrence, so a repeating event gives keys
                        // such as "12#345" and "12#346" that share eventId 12.
                        event.instanceId = it.getLong(it.getColumnIndex(CalendarContract.Instances._ID))
                        map[generateUniqueId(event)] = event
                        LbsLog.i(Json.to(event))
                    }
                }
            }
            return map
        }

        /**
         * 生成日程唯一id
         * @param   event  事件实体类
         * @return  日程唯一id
         */
        @JvmStatic
        fun generateUniqueId(event: Event):String {
            // eventId 12 with instanceId 345 gives "12#345". Both create and the read map use
            // this, so their keys line up.
            return "${event.eventId}#${event.instanceId}"
        }


        /**
         * 添加一条内部日程数据
         * @param event 系统日程对象
         * @return  插入日程数据的id
         */
        @JvmStatic
        fun insertEventToDb(event: Event): Long {
            // The existence check runs before the insert, so a second insert of the same
            // occurrence throws InsertDuplicateException instead of adding a copy; otherwise Room
            // returns the new row id.
            val uniqueId = generateUniqueId(event)
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                if (getEvent(uniqueId)!=null){
                    //数据库中存在，说明已经add过
                    throw InsertDuplicateException("$uniqueId has been insert before")
                }
                return insert(ScheduleDataEntity.create(event))
            }
        }

        /**
         * 添加内部日程集合到数据库中
         * @param map 系统日程对象集合
         */
        @JvmStatic
        fun insertEventsToDb(map: Map<String, Event>) {
            // Each failure is logged and the loop goes on, so one bad or duplicate event does not
            // stop the remaining inserts.
            map.forEach { entry:Map.Entry<String,Event> ->
                try {
                    insertEventToDb(entry.value)
                }catch (e: InsertDuplicateException){
                    LbsLog.w("${entry.key} has insert before")
                }catch (e: Exception){
                    LbsLog.w(e.toString())
                }
            }
        }

        /**
         * 获取所有未修改的日程数据
         * @return 日程集合
         */
        @JvmStatic
        fun getAllUnModifyEvent(): List<ScheduleDataEntity>{
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                return getAllUnModifyEvent()
            }
        }

        /**
         * 获取修改过的日程数据
         * @return 日程集合
         */
        @JvmStatic
        fun getAllEvent(): List<ScheduleDataEntity>{
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                return getAllScheduleEvent()
            }
        }

        /**
         * 获取某个事件
         * @param uniqueId 日程唯一id
         */
        @JvmStatic
        fun getEvent(uniqueId:String): ScheduleDataEntity? {
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                return getEvent(uniqueId)
            }
        }

        /**
         * 修改某个日程数据
         * @param uniqueId 系统日程唯一标识
         */
        @JvmStatic
        fun modifyEvent(uniqueId:String):Int {
            LbsLog.d(uniqueId)
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                // Sets modifyFlag to 1 for the matching uniqueId and returns the number of rows
                // changed, which is 0 when no row matches.
                return modifiedEvent2(uniqueId)
            }
        }

        /**
         * 删除某个事件
         * @param uniqueId 事件唯一id
         */
        @JvmStatic
        fun deleteEvent(uniqueId:String):Int {
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                // Returns the number of rows deleted, which is 0 if uniqueId is not stored.
                return deleteEvent(uniqueId)
            }
        }

        /**
         * 删除数据库中指定的日程数据
         * @param list 日程集合
         */
        @JvmStatic
        fun deleteEvents(list: List<ScheduleDataEntity>) {
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                // Rows are deleted one at a time by uniqueId, not by _ID, and the per-row counts
                // are discarded.
                list.forEach {
                    deleteEvent(it.uniqueId)
                }
            }
        }

        /**
         * 清空日程数据
         */
        @JvmStatic
        fun clearEvents(){
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                return clearAllEvent()
            }
        }
        /**
         * 更新日程数据
         * @param scheduleDataEntity 更新日程数据Room Entity
         */
        @JvmStatic
        fun updateEvent(scheduleDataEntity: ScheduleDataEntity):Int {
            ScheduleDataBase.getDbInstance().getScheduleDao().run {
                // Room's @Update matches the row by primary key _ID and returns how many rows it
                // changed.
                return updateEvent(scheduleDataEntity)
            }
        }
    }
}
