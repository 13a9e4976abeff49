/*
 * Callback interface that receives an error's text content.
 */
package com.cyderen.sdk.bmbanmaindex.listener

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface ErrorHandlerListener {
    fun onError(errorContent: String)
}
