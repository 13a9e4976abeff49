/*
 * Keeps activities by name through weak references, so the registry does not keep them alive;
 * putting a name again replaces its earlier entry.
 */
package org.calderel.teleri.privacy.base

import android.app.Activity
import java.lang.ref.WeakReference

object PrivacyActivityManager {

    private val activityMap = HashMap<String, WeakReference<Activity>>()

    fun putActivity(name: String, activity: Activity) {
        activityMap[name] = WeakReference(activity)
    }

    fun popActivity(name: String) {
        activityMap.remove(name)
    }

    fun getActivity(name: String): Activity? {
        val weakReference = activityMap[name]
        // Null when the name was never put, was popped, or its activity has been collected.
        return weakReference?.get()
    }
}
