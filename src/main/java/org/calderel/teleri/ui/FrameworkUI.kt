/*
 * Wires the JSON converter, three HTTP executors in the order A, B, C, a theme repository, a Pki
 * object and the data-record singleton into the Framework and BMFramework entry points.
 */
package org.calderel.teleri.ui

import com.cyderen.sdk.core.BMFramework

import org.calderel.teleri.analytics.datarecord.DataRecordManager
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.json.GsonConverter
import org.calderel.teleri.core.security.Pki
import org.calderel.teleri.secure.net.HttpExecutorA
import org.calderel.teleri.secure.net.HttpExecutorB
import org.calderel.teleri.secure.net.HttpExecutorC
import org.calderel.teleri.ui.theme.ThemeRepository

fun init() {
    Framework.injectJsonConverter(GsonConverter())
    BMFramework.injectHttpExecutor(HttpExecutorA())
    BMFramework.injectHttpExecutor(HttpExecutorB())
    BMFramework.injectHttpExecutor(HttpExecutorC())
    Framework.injectThemeRepo(ThemeRepository(""))
    BMFramework.injectPki(Pki())
    Framework.injectDataRecord(DataRecordManager.instance)
}
