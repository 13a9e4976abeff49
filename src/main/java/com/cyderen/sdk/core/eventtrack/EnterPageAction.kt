package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

/**
 * Rx Action that records an "enterPage" entry with the page name, an empty event name and the map
 * prepared by EventTrackImpl.
 */
internal class EnterPageAction(
    val impl: EventTrackImpl,
    val map: Map<String, String>,
    val pageName: String
) : Action {

    override fun run() {
        impl.record("enterPage", pageName, "", map)
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EnterPageAction::class.java)
    }
}
