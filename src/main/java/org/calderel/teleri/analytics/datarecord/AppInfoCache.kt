/*
 * Keeps one shared instance holding the user last passed to setUserInfo, and reports login state
 * by asking Framework for account "A" on every read.
 */
package org.calderel.teleri.analytics.datarecord

import org.calderel.teleri.core.Framework

/**
 * The logged-in user as the data records see it.
 */
class AppInfoCache private constructor() {
    var userInfo: BMUserManager.User = BMUserManager.User("")
        private set

    val isLogin: Boolean
        get() = Framework.getAccount("A")?.isLogin == true

    fun setUserInfo(user: BMUserManager.User) {
        userInfo = user
    }

    companion object {
        private val INSTANCE = AppInfoCache()

        @JvmStatic
        fun get(): AppInfoCache = INSTANCE
    }
}
