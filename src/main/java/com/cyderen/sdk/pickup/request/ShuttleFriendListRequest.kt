/*
 * Builds the shuttleroom.list request for one vin, sending the BMFramework Banma id as
 * driverBanmaId along with fixed status and expired values.
 */
package com.cyderen.sdk.pickup.request

import androidx.collection.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class ShuttleFriendListRequest(
    /**
     * - vin码
     */
    var vin: String
) : RequestA() {

    override fun getParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        // The id is fetched on every getParams call, not when the request is constructed.
        map["driverBanmaId"] = BMFramework.getBanmaId()
        map["status"] = "2";
        map["vin"] = vin;
        map["expired"] = "false"
        return map
    }

    override fun getApiName(): String {
        return "zebra.carcloud.mobile.wxlite.shuttleroom.list"
    }
}
