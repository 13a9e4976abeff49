/*
 * Provides storage paths, file and directory creation helpers, and OkHttp-based upload and
 * download. The root directory is picked once at class load: external app files when external
 * storage is mounted and writable, otherwise internal app files. Uploads send a file as an HTTP
 * PUT, either blocking and returning a status code or enqueued with a FileAPICallback. Downloads
 * stream a response into a file and report progress and a CarpoolErrorCode through
 * OnDownloadCallback.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUtil {
    public static final String TAG = "FileUtil";
    public static final String FOLDER_NAME = "ZebraX";

    public static final String BASE_DIR = FOLDER_NAME + File.separator;
    /**
     * Computed once when the class is first loaded, so it reflects the storage state and
     * GlobalUtil.getApplication() at that moment. The path ends in the ZebraX folder followed by a
     * separator.
     */
    public static final String DIR_ROOT = getRootPath().getAbsolutePath() + File.separator + BASE_DIR;


    /**
     * 获取SD卡根路径
     */
    public static File getRootPath() {
        return sdCardIsAvailable() ? GlobalUtil.getApplication().getExternalFilesDir(null) : GlobalUtil.getApplication().getFilesDir();
    }

    /**
     * SD卡是否可用
     */
    public static boolean sdCardIsAvailable() {
        // External storage counts as usable only when it is mounted and its root directory is
        // writable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sd = new File(Environment.getExternalStorageDirectory().getPath());
            return sd.canWrite();
        } else
            return false;
    }


    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     */
    public static boolean createOrExistsDir(final String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * A null file, which getFileByPath returns for blank paths, yields false. mkdirs also creates
     * any missing parent directories.
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }


    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     */
    public static boolean createOrExistsFile(final String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile();
        // Parent directories are created first because createNewFile fails when the parent is
        // missing.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 判断字符串是否为null或全为空格
     */
    public static boolean isSpace(final String s) {
        // A null string counts as blank. So does an empty one, because the loop never runs.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭IO
     *
     * @param closeables closeable objects
     */
    public static void closeIO(final Closeable... closeables) {
        if (closeables == null) return;
        try {
            // An IOException from one close ends the loop, so the entries after it are not closed.
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking PUT of the file body to putURL. Returns 0 for HTTP 200 and the status code for any
     * other response (a 403 returns 403). Returns -1 for a blank argument, a path that is not a
     * regular file, or an IOException. execute blocks the calling thread until the response
     * arrives.
     */
    public static int uploadFileSync(String putURL, String filePath) {
        LogUtil.d(TAG, "uploadFileSync, url = " + putURL + " filePath = " + filePath);
        if (TextUtils.isEmpty(putURL) || TextUtils.isEmpty(filePath)) {
            return -1;
        } else {
            File file = new File(filePath);
            if (!file.isFile()) {
                return -1;
            }
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse(""), new File(filePath));
        Request request = new Request.Builder()
                .put(requestBody)
                .url(putURL)
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            int code = response.code();
            // Only the status code is used, and the response is closed before returning so its
            // connection is released.
            response.close();
            return code == 200 ? 0 : code;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public interface FileAPICallback {
        void onSuccess(int code, String obj);

        void onFail(String errorMsg);
    }

    /**
     * Asynchronous PUT with the content type set on the body and also as a header. Invalid
     * arguments are reported through onFail at once on the caller's thread; network results arrive
     * later on OkHttp's callback thread.
     */
    public static void uploadFileAsync(String putURL, String filePath, final String contentType, final FileAPICallback callback) {
        if (TextUtils.isEmpty(putURL) || TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onFail("Invalid Param");
            }
            return;
        } else {
            File file = new File(filePath);
            if (!file.isFile()) {
                if (callback != null) {
                    callback.onFail("File Not Exists");
                }
                return;
            }
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), new File(filePath));
        final Request request = new Request.Builder()
                .url(putURL)
                .addHeader("content-type", contentType)
                .put(requestBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 200 counts as success. Any other code logs the response body and passes the
                // HTTP status message to onFail.
                if (response.code() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.code(), response.body().string());
                    }
                } else {
                    LogUtil.e(TAG, response.body().string());
                    if (callback != null) {
                        callback.onFail(response.message());
                    }
                }
            }
        });
    }

    public interface OnDownloadCallback {
        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载结果
         */
        void onDownload(int code);
    }

    /**
     * Downloads path into destFile asynchronously. The callback is called without null checks, so
     * it must not be null, and every call to it runs on OkHttp's callback thread.
     */
    public static void downloadFile(final String path, String destFile, final OnDownloadCallback callback) {
        Request request = new Request.Builder().url(path).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onDownload(CarpoolErrorCode.ERROR_UNKNOWN.getCode());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;


                File file = new File(destFile);
                // Missing parent directories are created, but the result is only logged. A failure
                // shows up when the FileOutputStream is opened and is reported as ERROR_UNKNOWN.
                if (!file.getParentFile().exists()) {
                    boolean result = file.getParentFile().mkdirs();
                    LogUtil.i(TAG, result);
                }

                // isSuccessful covers every 2xx code. Anything else closes the body and reports
                // ERROR_UNKNOWN.
                if (response.body() != null && response.isSuccessful()) {
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is the percentage of bytes received so far: 1024 of 4096
                            // gives 25. When the length is unknown, contentLength returns -1, so
                            // no progress is reported and only the final onDownload arrives.
                            int progress = (int) (sum * 1.0f / total * 100);
                            if (total > 0) callback.onProgress(progress);
                        }
                        fos.flush();
                        // SUCCESS is reported only after the whole stream has been written and
                        // flushed.
                        callback.onDownload(CarpoolErrorCode.SUCCESS.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onDownload(CarpoolErrorCode.ERROR_UNKNOWN.getCode());
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (response.body() != null) response.body().close();
                    callback.onDownload(CarpoolErrorCode.ERROR_UNKNOWN.getCode());
                }
            }
        });
    }

}
