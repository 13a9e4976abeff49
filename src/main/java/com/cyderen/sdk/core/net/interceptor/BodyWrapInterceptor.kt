/*
 * Gives each request body a known length. A body that reports an unknown length is written once
 * into memory, and later writes send that copy. Requests without a body pass through unchanged.
 */
package com.cyderen.sdk.core.net.interceptor

import com.j2c.enhance.SoLoad295726598
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

class BodyWrapInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        // The method stays the same and only the body is swapped for the wrapper.
        return chain.proceed(request.newBuilder().method(request.method, WrappedRequestBody(body)).build())
    }

    internal class WrappedRequestBody(private val body: RequestBody) : RequestBody() {

        override fun contentType(): MediaType? = body.contentType()

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // The cached copy is used only if contentLength() ran first; otherwise the wrapped
            // body streams as usual.
            val copy = buffered
            // snapshot() leaves the buffer intact, so repeated writes send the same bytes.
            if (copy != null) sink.write(copy.snapshot()) else body.writeTo(sink)
        }

        private var buffered: okio.Buffer? = null

        /** 长度未知的正文先写入缓冲得到长度，避免分块传输 */
        override fun contentLength(): Long {
            val length = body.contentLength()
            if (length >= 0) return length
            buffered?.let { return it.size }
            // For example, a body that reports -1 and holds 120 bytes is copied here once and 120
            // is returned; later calls return the cached 120 without writing again.
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            buffered = buffer
            return buffer.size
        }

        companion object {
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
