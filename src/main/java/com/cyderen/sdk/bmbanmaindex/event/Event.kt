/*
 * Process-wide hot streams for page refresh and error signals; subscribers only receive values
 * sent after they subscribe.
 */
package com.cyderen.sdk.bmbanmaindex.event

import io.reactivex.subjects.PublishSubject

class Event {
    companion object {
        @JvmField
        var REFRESH_H5: PublishSubject<String> =
            PublishSubject.create()

        var ERROR_H5: PublishSubject<String> =
            PublishSubject.create()
    }
}
