/*
 * Contract the manager forwards to: page, click and custom-event calls carry a page name and a
 * property map already merged with default data, and the remaining methods set or clear user and
 * device identity.
 */
package org.calderel.teleri.analytics.datarecord

import android.content.Context

interface IDataRecord {

    fun init(context: Context)

    fun enterPage(pageName: String, map: Map<String, String>)
    fun leavePage(pageName: String, map: Map<String, String>)
    fun ctrlClicked(pageName:String, controlName:String, map: Map<String, String>)
    fun commitEvent(pageName:String, customEvent:String, map:Map<String, String>)
    fun setUserId(userName: String, userId: String)
    fun resetUserId()
    fun setDeviceId(deviceId: String)
}
