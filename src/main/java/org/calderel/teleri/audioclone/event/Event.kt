/*
 * Exposes one shared PublishSubject; subscribers receive only strings emitted after subscribing.
 */
package org.calderel.teleri.audioclone.event

import io.reactivex.subjects.PublishSubject

class Event {
    companion object {
        @JvmField
        val RefreshVoiceList = PublishSubject.create<String>()
    }
}
