package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

/**
 * Rx Action that, when run on the io scheduler chosen by EventTrackImpl, records a "click" entry
 * with the page, the event name and the prepared map.
 */
internal class ClickAction(
    val impl: EventTrackImpl,
    val map: Map<String, String>,
    val pageName: String,
    val eventName: String,
) : Action {

    override fun run() {
        impl.record("click", pageName, eventName, map)
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClickAction::class.java)
    }
}
