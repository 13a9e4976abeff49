/*
 * Implements the recording contract with empty bodies, so every page, click, event, user and
 * device call sent to it is accepted and has no effect.
 */
package org.calderel.teleri.analytics.datarecord

import android.content.Context

class DataDriverRecord : IDataRecord {
    companion object {}

    override fun init(context: Context)
    {

    }

    override fun enterPage(pageName: String, map: Map<String, String>)
    {

    }

    override fun leavePage(pageName: String, map: Map<String, String>)
    {

    }

    override fun ctrlClicked(pageName: String, controlName: String, map: Map<String, String>)
    {
    }

    override fun commitEvent(pageName: String, customEvent: String, map: Map<String, String>)
    {
    }

    /**
     * Both arguments are ignored; DataRecordManager passes the same user id as each of them.
     */
    override fun setUserId(userName: String, userId: String)
    {
    }

    override fun resetUserId()
    {
    }

    override fun setDeviceId(deviceId: String)
    {

    }

}
