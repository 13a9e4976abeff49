/*
 * Navigates through ARouter to the /main/bbs route, passing the given title and url plus fixed
 * discovery values for appid, pageid and module.
 */
package org.calderel.teleri.arouter.utils

import com.alibaba.android.arouter.launcher.ARouter

fun jump2bbsFromDiscovery(title: String, url: String) {
    ARouter.getInstance().build("/main/bbs").apply {
        withString("title", title)
        withString("url", url)
        withString("appid", "discovery")
        withString("pageid", "discovery")
        withString("module", "discovery_bbs")
    }.navigation()
}
