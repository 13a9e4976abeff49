/*
 * Lists the installed packages that the package manager reports to this app, with their names
 * joined by commas and no trailing separator, in the order the package manager returns them.
 */
package com.cyderen.sdk.core.utils

import com.cyderen.sdk.core.BMFramework
import com.j2c.enhance.SoLoad295726598

object PackageUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PackageUtil::class.java)
    }

    /**
     * 获取app包名拼接的字符串
     */
    /** 已安装应用的包名，以逗号分隔 */
    fun getAppPackageNamesString(): String =
        BMFramework.getAppContext().packageManager.getInstalledPackages(0).joinToString(",") { it.packageName }
}
