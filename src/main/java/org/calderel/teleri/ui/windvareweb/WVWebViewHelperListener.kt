/*
 * Callbacks through which WVWebViewHelper reports page events and asks whether to take over a URL
 * or accept an SSL error.
 */
package org.calderel.teleri.ui.windvareweb

import android.net.http.SslCertificate

interface WVWebViewHelperListener {

    fun onResetUrl(url: String?)

    fun onPageFinished(url: String?)

    fun onShowError()

    fun shouldOverrideUrlLoading(url: String): Boolean

    fun onSSlError(certificate: SslCertificate?): Boolean

    fun onPageStarted(url: String?)
}
