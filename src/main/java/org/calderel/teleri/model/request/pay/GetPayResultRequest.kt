/*
 * Builds the parameters for a pay-result query on one pay order, and names the API and the
 * response field that the RequestA flow uses. User id, vin and token are read from Framework each
 * time getParams runs, so they always match the current session.
 */
package org.calderel.teleri.model.request.pay

import android.util.ArrayMap

import java.text.SimpleDateFormat
import java.util.Date

import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.net.request.RequestA
import org.calderel.teleri.repo.account.model.UserInfoA

class GetPayResultRequest(val payOrderId:String,val rollNumber:Int):RequestA(){

    override fun getApiName(): String {
        return "cyderen.cloud.mp.pay.getPayResult"
    }

    override fun getDataField(): String {
        return "cyderen_cloud_mp_pay_getPayResult_response"
    }

    /**
     * A new map is built on every call. The cast to UserInfoA throws ClassCastException if the "A"
     * account is of any other type.
     */
    override fun getParams(): Map<String, String> {
        var map=ArrayMap<String,String>()
        map["userId"]="${(Framework.getAccount("A") as UserInfoA).id}"
        map["vin"]=Framework.getAccountInject().vin
        map["pay_order_id"]=payOrderId
        map["token"]=Framework.getAccount("A").token
        // A new formatter is made per call and uses the device's default locale and time zone, to
        // whole seconds.
        map["timestamp"]=SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // Sent as its decimal string, so 2 becomes "2".
        map["roll_number"]="$rollNumber"
        return map
    }

}
