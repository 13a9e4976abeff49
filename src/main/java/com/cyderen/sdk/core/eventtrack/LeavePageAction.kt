package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

internal class LeavePageAction(
    val impl: EventTrackImpl,
    val map: Map<String, String>,
    val pageName: String
) : Action {

    /**
     * The arguments are fixed at construction; run uses the captured pageName and map.
     */
    override fun run() {
        impl.record("leavePage", pageName, "", map)
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LeavePageAction::class.java)
    }
}
