/*
 * Declares the pick-up SDK contract: initialise once, then start share-room or friend-list
 * requests whose results arrive through listeners and whose returned Int can be passed to
 * cancelPickUpRequest.
 */
package com.cyderen.sdk.pickup.helper

import com.cyderen.sdk.pickup.Source
import com.cyderen.sdk.pickup.listener.OnFindPickUpListener
import com.cyderen.sdk.pickup.listener.OnFriendListListener

interface IPickUpHelper {

    /**
     * In PickUpHelper, every other method throws RuntimeException until this has run.
     */
    fun initSdk(isDebug: Boolean,env:String)

    @Throws(RuntimeException::class)
    fun cancelPickUpRequest(id: Int)

    @Throws(RuntimeException::class)
    fun getFriendInfoList(vin: String,onFriendListListener: OnFriendListListener) : Int

    @Throws(RuntimeException::class)
    fun findPickUpUrl(vin: String, onFindPickUpListener: OnFindPickUpListener) : Int

    @Throws(RuntimeException::class)
    fun findPickUpBanmaUrl(source: Source = Source.Others, vin: String, onFindPickUpListener: OnFindPickUpListener) : Int

}
