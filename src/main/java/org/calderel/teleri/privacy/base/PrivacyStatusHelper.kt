/*
 * Stores each privacy key as a boolean preference through SPHelper; save sets every given key
 * true, fail sets them false.
 */
package org.calderel.teleri.privacy.base

import org.calderel.teleri.core.utils.SPHelper

object PrivacyStatusHelper {

    fun checkProcess(list: List<String>): Boolean {
        list.forEach {
            if (!SPHelper.getBoolean(it, false)) {
                // One missing or false key fails the check; an empty list returns true.
                return false
            }
        }
        return true
    }

    fun saveProcess(list: List<String>) {
        list.forEach {
            SPHelper.setPreference(it, true)
        }
    }

    fun failProcess(list: List<String>) {
        list.forEach {
            SPHelper.setPreference(it, false)
        }
    }
}
