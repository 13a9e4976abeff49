package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

/**
 * Rx Action that records an "event" entry with the page name, the event name and the map prepared
 * by EventTrackImpl.
 */
internal class EventAction(
    val impl: EventTrackImpl,
    val map: Map<String, String>,
    val pageName: String,
    val eventName: String,
) : Action {

    override fun run() {
        impl.record("event", pageName, eventName, map)
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EventAction::class.java)
    }
}
