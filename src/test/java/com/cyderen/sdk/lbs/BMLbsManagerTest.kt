/*
 * Checks that a search helper refuses calls before BMLbsManager.init, and that after init the
 * search, location and journey helpers reject bad arguments with specific messages before making a
 * request. message runs a block and returns the RuntimeException message, or null if nothing was
 * thrown, so each assertion compares exact text.
 */
package com.cyderen.sdk.lbs

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.lbs.search.helper.SearchHelperImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LBS SDK：未初始化的助手拒绝调用；初始化后参数规则在发请求前生效。 */
@RunWith(RobolectricTestRunner::class)
class BMLbsManagerTest {
    /**
     * A callback that ignores results; each call below is expected to throw before reaching it.
     */
    private fun <T> none() = object : BMResultCallback<T> {
        override fun onSuccess(result: T) {}
        override fun onFail(apiException: ApiException) {}
    }

    private fun message(block: () -> Unit): String? =
        try { block(); null } catch (e: RuntimeException) { e.message }

    @Test
    fun initGuardsAndArgumentRules() {
        // A helper created directly and used before init.
        assertEquals("must init first", message { SearchHelperImpl().cancelRequest(1) })
        BMLbsManager.init(false)
        val search = BMLbsManager.bindSearchHelper()
        assertEquals("category & keywords can not be both empty",
            message { search.keywordSearch(null, null, 30.0, 120.0, null, 1, 20, none()) })
        // Latitude 91 is outside -90 to 90, and the message includes the rejected value.
        assertEquals("lat is Illegal:91.0",
            message { BMLbsManager.bindLocationToCarHelper().sendLocation("VIN", null, "西湖", 91.0, 120.0, none()) })
        assertEquals("keywords can not be empty",
            message { BMLbsManager.bindJourneyHelper().searchPoi("", null, 30.0, 120.0, none()) })
    }
}
