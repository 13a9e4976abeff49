/*
 * Builds the shuttleroom.create request, passing the caller's shuttle-room JSON string unchanged
 * together with the BMFramework token.
 */
package com.cyderen.sdk.pickup.request

import androidx.collection.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class ShuttleRoomCreateRequest(
    /**
     * - 接送房间信息的 JSON 字符串
     */
    private val shuttleRoomJsonStr: String
) : RequestA() {

    override fun getParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        // The token is read on each getParams call, so it reflects BMFramework's state at send
        // time rather than at construction.
        map["token"] = BMFramework.getTokenA()
        map["shuttleRoomJsonStr"] = shuttleRoomJsonStr
        return map
    }

    override fun getApiName(): String {
        return "zebra.carcloud.mobile.wxlite.shuttleroom.create"
    }

}
