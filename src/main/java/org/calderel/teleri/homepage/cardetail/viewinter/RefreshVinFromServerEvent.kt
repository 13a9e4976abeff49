package org.calderel.teleri.homepage.cardetail.viewinter

/**
 * 提醒主页刷新VIN
 */
data class RefreshVinFromServerEvent(
        var isOk: Boolean
)
