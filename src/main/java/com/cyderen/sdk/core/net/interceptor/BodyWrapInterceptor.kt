package com.cyderen.sdk.core.net.interceptor

import com.j2c.enhance.SoLoad295726598
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * The intercept method and the wrapped body's methods are all native.
 */
class BodyWrapInterceptor : Interceptor {

    @Throws(IOException::class)
    override external fun intercept(chain: Interceptor.Chain): Response

    /**
     * Holds the original body; contentType, contentLength and writeTo are all native.
     */
    internal class WrappedRequestBody(private val body: RequestBody) : RequestBody() {

        override external fun contentType(): MediaType?

        @Throws(IOException::class)
        override external fun writeTo(sink: BufferedSink)

        override external fun contentLength(): Long

        companion object {
            /**
             * The nested class loads its own natives; the outer companion's loading does not cover
             * it.
             */
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WrappedRequestBody::class.java)
            }
        }
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BodyWrapInterceptor::class.java)
        }
    }
}
