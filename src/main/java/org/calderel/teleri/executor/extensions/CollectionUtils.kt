/*
 * Looks up a key in a String-to-Boolean map and treats a missing key as false.
 */
@file:JvmName("CollectionUtils")

package org.calderel.teleri.executor.extensions

fun Map<String, Boolean>.checkKey(key: String): Boolean {
    return this[key] ?: false
}
