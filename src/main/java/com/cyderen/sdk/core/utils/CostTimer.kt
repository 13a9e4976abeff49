/*
 * Measures elapsed wall-clock time for a block of code. startRecord stores the current
 * milliseconds in the shared sTime, and endRecord logs the difference under a tag, so a start must
 * come before each end.
 */
package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598

/**
 * DES ：计时器（用来记录代码执行耗时）
 */

object CostTimer {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CostTimer::class.java)
    }

    @JvmField
    var sTime = 0L
    fun startRecord() {
        sTime = System.currentTimeMillis()
    }
    fun endRecord(tag: String = "costTimer") {
        LogUtils.d(tag, "cost " + (System.currentTimeMillis() - sTime) + "ms")
    }
}
