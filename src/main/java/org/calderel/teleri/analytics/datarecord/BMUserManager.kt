package org.calderel.teleri.analytics.datarecord

import org.calderel.teleri.core.Framework

/**
 * The user of account A, or null while nobody is logged in.
 */
class BMUserManager private constructor() {
    class User(val id: String)

    val user: User?
        get() {
            val account = Framework.getAccount("A") ?: return null
            return if (account.isLogin) User(account.id.toString()) else null
        }

    companion object {
        private val INSTANCE = BMUserManager()

        @JvmStatic
        fun instance(): BMUserManager = INSTANCE
    }
}
