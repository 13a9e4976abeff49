package com.cyderen.sdk.lbs.journey.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyderen.sdk.lbs.journey.db.CalendarDbOperator
import java.io.Serializable

/**
 * 内部日程实体
 * @param uniqueId 日程唯一id
 * @param modifyFlag 标识日程是否修改过
 */
@Entity
class ScheduleDataEntity(
    @PrimaryKey(autoGenerate = true)
    var _ID:Long,
    var uniqueId:String,
    var modifyFlag : Int = 0
): ScheduleData(),Serializable{
    companion object {

        /**
         * 创建日程实体类
         */
        @JvmStatic
        fun create(event: Event) : ScheduleDataEntity {
            val scheduleDataEntity = ScheduleDataEntity(0, CalendarDbOperator.generateUniqueId(event), 0)
            // Event times are in milliseconds, but the entity stores seconds; integer division
            // drops the remainder, so 90500 ms becomes 90.
            scheduleDataEntity.startTime = event.startTime / 1000
            scheduleDataEntity.endTime = event.endTime / 1000
            // A null or empty title becomes the placeholder name, so scheduleName is never left
            // empty.
            if (event.eventTitle.isNullOrEmpty()) {
                scheduleDataEntity.scheduleName = "无标题"
            } else {
                scheduleDataEntity.scheduleName = (event.eventTitle)!!
            }

            if (event.location.isNullOrEmpty()) {
                scheduleDataEntity.scheduleAddr = "无地址"
            } else {
                scheduleDataEntity.scheduleAddr = (event.location)!!
            }
            // Creation and modification times start out equal, both in seconds like the schedule
            // times.
            scheduleDataEntity.gmtCreate = System.currentTimeMillis()/1000
            scheduleDataEntity.gmtModified = scheduleDataEntity.gmtCreate
            scheduleDataEntity.editable = 1
            scheduleDataEntity.deletable = 1
            // The schedule type code is chosen only from the all-day flag: 14 when it is set, 16
            // otherwise.
            if (event.allDay) {
                scheduleDataEntity.scheduleType = 14
            } else {
                scheduleDataEntity.scheduleType = 16
            }
            return scheduleDataEntity
        }

        /**
         * 数据转换
         */
        @JvmStatic
        fun transfer(scheduleDataEntity: ScheduleDataEntity): ScheduleData {
            // No conversion takes place: the same object is returned, typed as its parent
            // ScheduleData.
            return scheduleDataEntity
        }
    }
    override fun toString(): String {
        // The entity's own fields come first, followed by whatever ScheduleData's toString
        // produces.
        return "ScheduleDataEntity(_ID=$_ID, uniqueId='$uniqueId', modifyFlag=$modifyFlag)"+super.toString()
    }
}
