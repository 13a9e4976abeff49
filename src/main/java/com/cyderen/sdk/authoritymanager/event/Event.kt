/*
 * Process-wide PublishSubjects used as event buses; REFRESH_H5 carries refresh requests from the
 * service to the web activity.
 */
package com.cyderen.sdk.authoritymanager.event

import io.reactivex.subjects.PublishSubject

class Event {

    companion object {
        @JvmField
        var REFRESH_H5: PublishSubject<String> = PublishSubject.create()
        var TOKENERROR_H5: PublishSubject<String> = PublishSubject.create()
    }

}
