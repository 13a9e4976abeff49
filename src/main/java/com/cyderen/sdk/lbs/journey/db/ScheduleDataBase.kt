/*
 * Room database holding only the schedule table, at version 1 with schema export enabled. The
 * companion builds a single instance on first use from the app context, and every
 * CalendarDbOperator call goes through it.
 */
package com.cyderen.sdk.lbs.journey.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity

@Database(
    entities =[ScheduleDataEntity::class],
    version = 1,
    exportSchema = true)

abstract class ScheduleDataBase : RoomDatabase(){
    abstract fun getScheduleDao(): ScheduleDao

    companion object {
        @Volatile
        private var instance: ScheduleDataBase? = null
        @JvmStatic
        fun getDbInstance(): ScheduleDataBase {
            // Double-checked locking: the @Volatile field lets threads see a finished instance
            // without locking, and the second check inside the lock stops two threads from each
            // building one.
            if (instance == null) {
                synchronized(ScheduleDataBase::class) {
                    if (instance == null) {
                        // allowMainThreadQueries lets the DAO be called from the UI thread without
                        // Room throwing.
                        instance = Room.databaseBuilder(
                            BMFramework.getAppContext(),
                            ScheduleDataBase::class.java,
                            "schedulejourney.db",
                        )
                            .allowMainThreadQueries().build()
                    }
                }
            }
            return instance!!
        }
    }
}
