/*
 * Exposes the SDK's search, journey and location-to-car helpers through static accessors and sets
 * them all up in one init call. Each bind method returns the same instance that init configures,
 * because both go through the helper class's own instance accessor. Call init before using helper
 * features, since the helpers keep their own init state.
 */
package com.cyderen.sdk.lbs

import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.journey.helper.CalendarJourneyHelper
import com.cyderen.sdk.lbs.journey.helper.IJourneyHelper
import com.cyderen.sdk.lbs.locationtocar.helper.ILocationToCarHelper
import com.cyderen.sdk.lbs.locationtocar.helper.LocationToCarHelperImpl
import com.cyderen.sdk.lbs.search.helper.ISearchHelper
import com.cyderen.sdk.lbs.search.helper.SearchHelperImpl

/**
 * 类: BMLbsManager
 * 描述: Lbs sdk相关入口聚合类，通过本类 bindXXX 方法获取对应业务的接口，进行相关业务操作
 */
class BMLbsManager {
    companion object {
        /**
         * 绑定搜索相关接口，通过接口对象可以控制搜索相关业务。
         */
        @JvmStatic
        fun bindSearchHelper(): ISearchHelper {
            // Returns the instance from getInstance, the same call init uses, so init and bind can
            // run in either order.
            return SearchHelperImpl.getInstance()
        }

        /**
         * 绑定行程相关接口，通过接口对象可以控制行程相关业务。
         */
        @JvmStatic
        fun bindJourneyHelper(): IJourneyHelper {
            return CalendarJourneyHelper.instance
        }

        /**
         * 绑定按地点查询车辆相关接口, 通过接口对象可以控制查询车辆相关业务
         */
        @JvmStatic
        fun bindLocationToCarHelper(): ILocationToCarHelper {
            return LocationToCarHelperImpl.getInstance()
        }


        /**
         * 初始化各业务及日志
         *
         * @param isDebug 是否为debug模式
         */
        @JvmStatic
        fun init(isDebug: Boolean) {
            // Each helper is flagged in turn. A failure in an earlier helper leaves the later ones
            // and logging untouched.
            CalendarJourneyHelper.instance.initSdk(isDebug)
            // 初始化搜索业务
            SearchHelperImpl.getInstance().initSdk(isDebug)
            // 初始化查询车辆信息助手
            LocationToCarHelperImpl.getInstance().initSdk(isDebug)
            // The log switch follows the debug flag. It is set before the start message so that
            // message obeys it.
            LbsLog.setLogOn(isDebug)
            LbsLog.d("start init sdk")
        }
    }

}
