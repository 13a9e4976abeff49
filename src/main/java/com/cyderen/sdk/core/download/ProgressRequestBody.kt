/*
 * Wraps a request body so that each chunk written is counted and reported as a percentage, and
 * onSuccess fires once after the whole body is flushed.
 */
package com.cyderen.sdk.core.download

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * 包装请求体，写出时回报上传进度，写完回调 onSuccess
 */
class ProgressRequestBody(private val delegate: RequestBody, private val callback: BMUploadProgressCallback?) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val counting = object : ForwardingSink(sink as Sink) {
            var written = 0L
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // For a 2000-byte body, 500 bytes written gives 25. An unknown length of -1, or a
                // length of 0, reports 0.
                val progress = if (total > 0) (written * 100 / total).toInt() else 0
                callback?.onProgress(progress, written, total)
            }
        }
        val buffered = counting.buffer()
        delegate.writeTo(buffered)
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // report comes before onSuccess.
        buffered.flush()
        callback?.onSuccess()
    }
}
