/*
 * Keeps an in-memory set of string keys as a map to true: setFlag adds a key, clearFlag removes
 * it, and hasFlag is true only for a key set and not cleared since. Flags last only as long as the
 * process.
 */
package com.cyderen.sdk.core

import com.j2c.enhance.SoLoad295726598

/**
 * Description: 按 key 记录的布尔标记
 */
object FlagStore {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FlagStore::class.java)
    }

    private var flags: MutableMap<String, Boolean> = mutableMapOf()

    @JvmStatic
    fun setFlag(key: String) {
        flags[key] = true
    }

    @JvmStatic
    fun clearFlag(key: String) {
        flags.remove(key)
    }

    @JvmStatic
    fun hasFlag(key: String): Boolean = flags[key] == true
}
