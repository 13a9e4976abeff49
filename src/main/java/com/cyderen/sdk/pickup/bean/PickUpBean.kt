/*
 * Pairs a url with a room id in a mutable data class.
 */
package com.cyderen.sdk.pickup.bean

data class PickUpBean(var url: String, var roomId: String) {}
