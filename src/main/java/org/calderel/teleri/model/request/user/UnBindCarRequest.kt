/*
 * Describes a vehicle unbind request. It puts vin, mobile, mvCode, the owner flag, an optional
 * certCode and the current "A" account's id and token into one sorted map. The response field name
 * is looked up by the base class.
 */
package org.calderel.teleri.model.request.user

import java.util.TreeMap

import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.net.request.RequestA
import org.calderel.teleri.repo.account.model.UserInfoA

class UnBindCarRequest(val vin: String, val mobile: String, val mvCode: String, val owner: Boolean,val certCode: String?) : RequestA() {

    override fun getApiName(): String {
        return "zebra.carcloud.mobile.vehicleunbind.unbind"
    }

    override fun getParams(): Map<String, Any?> {
        // A TreeMap keeps the keys in alphabetical order whatever order they are put in. It also
        // accepts a null value, so certCode may be null.
        var params: MutableMap<String, Any?> = TreeMap()
        params["vin"] = vin
        params["banmaId"] = "${(Framework.getAccount("A") as UserInfoA).id}"
        params["mobile"] = mobile
        params["mvCode"] = mvCode
        // Sent as "true" or "false".
        params["owner"] = owner.toString()
        params["certCode"] = certCode
        params["token"]=Framework.getAccount("A").token
        return params
    }

    /**
     * Takes the field from findDataField on RequestA rather than naming one here.
     */
    override fun getDataField(): String {
        var field: String = super.findDataField()
        return field
    }
}
