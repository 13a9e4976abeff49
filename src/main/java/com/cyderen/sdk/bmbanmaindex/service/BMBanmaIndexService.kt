/*
 * Public contract: open the index page, request a refresh, and register an error listener, which
 * may be null.
 */
package com.cyderen.sdk.bmbanmaindex.service

import android.content.Context

import com.cyderen.sdk.bmbanmaindex.listener.ErrorHandlerListener
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface BMBanmaIndexService {

    fun open(context: Context)

    fun refresh()

    fun setErrorHandlerListener(errorHandlerListener: ErrorHandlerListener?)

}
