/*
 * Describes a page to open in a web view: its URL, title and share flag, plus appid, pageid and
 * module, which toJsonString serializes to JSON.
 */
package org.calderel.teleri.core.webview

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.core.annotation.NotProguard

@NotProguard
data class WebData @JvmOverloads constructor(var url: String,
                                             var title: String = "",
                                             var isShare: Boolean = false) {
    /**
     * These are set after construction, and as body properties they are left out of the data
     * class's equals, hashCode, copy and toString.
     */
    var appid: String = ""
    var pageid: String = ""
    var module: String = ""

    fun toJsonString(): String = org.calderel.teleri.core.utils.Json.to(this)

    companion object {
        // Runs once when WebData is first initialized and loads its native library before the
        // class is used.
        init {
            // 加载本类 native 方法所在的 so
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WebData::class.java)
        }
    }
}
