package com.cyderen.sdk.core.eventtrack

import com.cyderen.sdk.core.utils.LogUtils
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

/**
 * Shared success handler for the tracking and gzip Completables; it only logs "event saved", and
 * each chain's own error lambda handles failures.
 */
object CompleteAction : Action {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CompleteAction::class.java)
    }

    override fun run() {
        LogUtils.d("BMEvent", "event saved")
    }

}
