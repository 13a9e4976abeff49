package org.calderel.teleri.webview.windvare

import android.taobao.windvane.config.EnvEnum

/**
 * 应用 env 和具体 sdk 内部 env 映射
 */
class WindVareConfig {
    /**
     * Maps the app's environment names to WindVane EnvEnum values. WindVareConfigEnum reads these.
     */
    companion object {
        val QA: EnvEnum = EnvEnum.DAILY
        val PP: EnvEnum = EnvEnum.PRE
        val P: EnvEnum = EnvEnum.ONLINE
    }
}
