/*
 * Downloads a file over HTTP into path/name and tracks its progress per URL. Builder.build
 * registers a fresh DownloadData under its URL in the singleton's map and wraps it in a Task.
 * Task.start runs the transfer on the ThreadPool executor, updating that same record.
 * getCurrentData can therefore poll progress from another thread while the listener reports start,
 * progress, finish or error.
 */
package org.calderel.teleri.ft.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载：每个地址一个任务，在 ThreadPool 中下载到 path/name，进度按地址可查
 */
public class DownloadManager {

    public static DownloadManager sInstance;
    /**
     * The map is keyed by URL, and a later build for the same URL replaces the earlier record.
     * ConcurrentHashMap rejects null keys, so url must be non-null for both build and
     * getCurrentData.
     */
    public final Map<String, DownloadData> mData = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) sInstance = new DownloadManager();
        return sInstance;
    }

    /** 没有这个地址的任务时返回进度为 0 的空记录 */
    public DownloadData getCurrentData(String url) {
        DownloadData data = mData.get(url);
        // The fallback record is not stored, so polling an unknown URL leaves the map unchanged
        // and always reads 0%.
        return data != null ? data : new DownloadData(url, "", "");
    }

    public static class DownloadData {
        public final String url;
        public final String path;
        public final String name;
        public volatile long currentLength;
        public volatile long totalLength;

        public DownloadData(String url, String path, String name) {
            this.url = url;
            this.path = path;
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        /** 0-100 */
        public float getPercentage() {
            // Float multiplication keeps fractions: 4096 of 8192 bytes gives 50.0. An unknown or
            // zero total gives 0 instead of dividing by zero.
            return totalLength <= 0 ? 0 : currentLength * 100f / totalLength;
        }
    }

    public static class Builder {
        public final Context context;
        public String url;
        public String path;
        public String name;
        public int childTaskCount = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder childTaskCount(int count) {
            this.childTaskCount = count;
            return this;
        }

        public Task build() {
            DownloadData data = new DownloadData(url, path, name);
            getInstance(context).mData.put(url, data);
            return new Task(data);
        }
    }

    public static class Task {
        public final DownloadData data;

        public Task(DownloadData data) {
            this.data = data;
        }

        public void start(DownloadListener listener) {
            // The listener callbacks then run on a pool thread rather than the caller's thread.
            ThreadPool.getInstance().getThreadPoolExecutor().execute(() -> run(listener));
        }

        public void run(DownloadListener listener) {
            File file = new File(data.path, data.name);
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(data.url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // Reading the length opens the connection. A server that sends no Content-Length
                // yields -1, which keeps getPercentage at 0 throughout the loop.
                data.totalLength = conn.getContentLengthLong();
                listener.onStart(data.totalLength, 0, 0);
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream. The running total grows only after
                    // each write, so progress never counts bytes not yet written.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        data.currentLength += n;
                        listener.onProgress(data.totalLength, data.currentLength, data.getPercentage());
                    }
                } finally {
                    conn.disconnect();
                }
                // With an unknown length, the total becomes the number of bytes received, so the
                // finished record reports 100%.
                if (data.totalLength <= 0) data.totalLength = data.currentLength;
                listener.onFinish(file);
            } catch (Exception e) {
                // Any exception in the block, such as a bad URL, a timeout or a write error,
                // removes the partial file before onError receives the exception text.
                file.delete();
                listener.onError(e.toString());
            }
        }
    }
}
