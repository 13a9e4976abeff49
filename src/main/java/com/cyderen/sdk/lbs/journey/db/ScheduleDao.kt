/*
 * Room queries on the ScheduleDataEntity table, reached through ScheduleDataBase.getScheduleDao.
 * modifyFlag splits rows into unmodified (0) and modified (1); the modify queries set it to 1 and
 * the two list queries read one side each. Rows are looked up, marked and deleted by uniqueId,
 * while @Update works by _ID.
 */
package com.cyderen.sdk.lbs.journey.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity

@Dao
interface ScheduleDao {
    //添加数据
    @Insert
    fun insert (element:ScheduleDataEntity): Long
    //添加多条数据
    @Insert
    fun insertAll(elementList:List<ScheduleDataEntity>)
    //把用户被修改过的数据  --》  修改 modifyFlag 字段
    @Query("update ScheduleDataEntity set modifyFlag = 1 where _id = :id")
    fun modifiedEvent(id:Long): Int
    //把用户被修改过的数据  --》  修改 modifyFlag 字段
    @Query("update ScheduleDataEntity set modifyFlag = 1 where uniqueId = :uniqueId")
    fun modifiedEvent2(uniqueId:String): Int
    //把所有用户被修改过的数据  --》  修改 modifyFlag 字段
    @Query("update ScheduleDataEntity set modifyFlag = 1")
    fun modifyAllEvent(): Int
    //获取所有被修改过的数据
    @Query("select * from ScheduleDataEntity where modifyFlag = 1")
    fun getAllScheduleEvent(): List<ScheduleDataEntity>
    //获取所有未被修改过的的数据数据
    @Query("select * from ScheduleDataEntity where modifyFlag = 0")
    fun getAllUnModifyEvent(): List<ScheduleDataEntity>
    //获取某个数据
    @Query("select * from ScheduleDataEntity where uniqueId = :uniqueId")
    fun getEvent(uniqueId:String): ScheduleDataEntity?
    //清空所有数据
    @Query("delete from ScheduleDataEntity")
    fun clearAllEvent()
    //删除某个数据
    @Query("delete from ScheduleDataEntity where uniqueId = :uniqueId")
    fun deleteEvent(uniqueId:String): Int
    //更新某个数据
    @Update
    fun updateEvent(scheduleDataEntity: ScheduleDataEntity): Int

}
