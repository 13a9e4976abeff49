/*
 * OkHttp interceptor that, in debug mode, copies a request body into a buffer and logs it with the
 * URL when it looks like text. The original request is passed on in every case. isPlaintext
 * samples at most 16 code points taken from the first 64 bytes.
 */
package com.cyderen.sdk.core.net.interceptor;

import com.cyderen.sdk.core.utils.LogUtils;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;

public final class BufferCheckInterceptor implements Interceptor {
    static {
        // Class initialization runs this once, before intercept or isPlaintext can be called on this class.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BufferCheckInterceptor.class);
    }

    /** 缓冲区前 64 个码点是否都是可读文本 */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copying leaves the source buffer unread. min caps the sample at 64 bytes, so a
            // shorter body is sampled whole.
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64));
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they still count as text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (java.io.EOFException e) {
            return false;
        }
    }

    @Override
    /** 调试模式下记录可读文本的请求正文 */
    public final Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        if (LogUtils.isDebug() && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer only for logging; chain.proceed still
            // sends the same request, which writes its body again.
            request.body().writeTo(buffer);
            if (isPlaintext(buffer)) {
                LogUtils.d("BMHttp", request.url() + " " + buffer.readUtf8());
            }
        }
        return chain.proceed(request);
    }
}
