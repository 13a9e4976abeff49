/*
 * One entry per app environment, each pairing a WindVane app key and secret with the SDK
 * environment that WindVareConfig maps it to.
 */
package org.calderel.teleri.webview.windvare

import android.taobao.windvane.config.EnvEnum

enum class WindVareConfigEnum(val appKey: String, val appSecurityKey: String, val env: EnvEnum) {
    QA("YOUR_QA_APP_KEY", "YOUR_QA_APP_SECRET", WindVareConfig.QA),
    PP("YOUR_APP_KEY", "YOUR_APP_SECRET", WindVareConfig.PP),
    P("YOUR_APP_KEY", "YOUR_APP_SECRET", WindVareConfig.P);

    override fun toString(): String =
        "WindVareConfigEnum(appKey='$appKey', appSecurityKey='$appSecurityKey', env=$env)"
}
