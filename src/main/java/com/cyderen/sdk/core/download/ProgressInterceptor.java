/*
 * Wraps each response body in a source that counts bytes as the caller reads them, and reports
 * percent, bytes so far and total to the callback given at construction. Progress is reported only
 * while the body is consumed, not when the response arrives. A response with no body passes
 * through unchanged.
 */
package com.cyderen.sdk.core.download;

import okio.Okio;
import okio.ForwardingSource;
import okio.BufferedSource;
import okio.Buffer;
import okhttp3.ResponseBody;
import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    public ProgressCallback progressCallback;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProgressInterceptor.class);
    }

    public ProgressInterceptor(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    /** 包装响应体，读取时回报下载进度 */
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // contentLength() can be -1 when the size is unknown; the percent is then reported as 0
        // instead of dividing by it.
        long total = body.contentLength();
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // End of stream returns -1, so it triggers no callback and adds nothing to the
                // count.
                if (n > 0) {
                    read += n;
                    // The running count lives in this anonymous source, so it is kept per
                    // response; for example, total 2000 and read 500 give 500*100/2000 = 25.
                    progressCallback.onProgress(total > 0 ? (int) (read * 100 / total) : 0, read, total);
                }
                return n;
            }
        });
        return response.newBuilder().body(ResponseBody.create(source, body.contentType(), total)).build();
    }

}
