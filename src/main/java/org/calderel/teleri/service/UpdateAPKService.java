/*
 * IntentService that checks for a newer app version, downloads an APK and opens the installer. An
 * intent with no "data" extra runs checkUpdateVersion, which blocks on UpgradeRequest and passes
 * the result to UpdateAPKService$1, or any error to UpdateAPKService$2. A "data" extra without
 * forceStop downloads its url into path/update.apk and broadcasts start, progress, then success or
 * failure; success leads to installApk. A forceStop extra sets the volatile isForceStop in onStart
 * on the main thread, and the download loop on the worker thread sees it at its next buffer.
 */
package org.calderel.teleri.service;

import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.model.request.open.UpgradeRequest;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.activity.SystemUpdateDialogActivity;
import java.net.URL;
import java.net.HttpURLConnection;
import java.io.OutputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.File;
import androidx.core.content.FileProvider;
import android.os.Build;
import android.net.Uri;
import android.app.IntentService;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;

import org.calderel.teleri.bean.GetLastApkVersionData;

/**
 * 应用升级
 */
public class UpdateAPKService extends IntentService {

    /**
     * Set from the intent before a download. requestDownload then overwrites its path with the APK
     * file's absolute path, which installApk reads.
     */
    public ApkDownLoadData mApkDownLoadData;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService.class);
    }

    // 供回调类访问的静态方法
    public static void access$000(UpdateAPKService service, GetLastApkVersionData apkVersionData) {
        // Lets UpdateAPKService$1 reach showDialog.
        service.showDialog(apkVersionData);
    }

    public UpdateAPKService() {
        // The name is given to the IntentService worker thread.
        super("UpdateAPKService");
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // 停止下载的请求不排队，立即生效
        if (intent != null) {
            // Every intent still goes on to super.onStart below, so a stop intent is also queued;
            // onHandleIntent then returns on it without work.
            ApkDownLoadData data = intent.getParcelableExtra("data");
            if (data != null && data.isForceStop()) {
                isForceStop = true;
                // Also disposes mDisposable if one is set and still active.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            }
        }
        super.onStart(intent, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ApkDownLoadData data = intent.getParcelableExtra("data");
        if (data != null) {
            // Resetting the flag here lets a new download run after an earlier stop. Intents are
            // handled one at a time, so a stop that arrives during this download sets the flag
            // after this reset.
            if (!data.isForceStop()) {
                isForceStop = false;
                mApkDownLoadData = data;
                requestDownload(data.getUrl(), data.getPath());
            }
            return;
        }
        // No "data" extra means this intent is a version check.
        checkUpdateVersion();
    }

    /**
     * 请求新版本数据
     */
    public final void checkUpdateVersion() {
        // IntentService 在本方法返回后即结束，所以同步等待结果
        try {
            // blockingFirst waits for the first emitted string. It throws if the request fails or
            // completes empty, and both cases land in the catch.
            String result = new UpgradeRequest(getPackageName()).prepare().blockingFirst();
            // The consumer is called directly, so its exceptions, such as a parse failure, also go
            // to the catch below.
            new UpdateAPKService$1(this).accept(result);
        } catch (Throwable throwable) {
            try {
                // The error consumer's accept declares Exception. Anything it throws is dropped so
                // the worker thread ends normally.
                new UpdateAPKService$2(this).accept(throwable);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 下载文件
     **/
    public final void requestDownload(String url, final String filePath) {
        // The mkdirs result is not checked. If the directory cannot be made, FileOutputStream
        // fails and the catch reports a failed download.
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is fixed, so each download overwrites the previous update.apk.
        File apk = new File(dir, "update.apk");
        sendBroadcast(new Intent("action_down_apk_start"));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Returns -1 when the server sends no length. Progress then stays 0 for the whole
            // download.
            long total = connection.getContentLengthLong();
            long done = 0;
            // Starting at -1 makes the first chunk always broadcast, even at 0%.
            int lastProgress = -1;
            // try-with-resources closes both streams on every exit, including the forced-stop
            // return.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so a stop leaves a partial file.
                    // postDownLoad(true, ...) sends nothing for it.
                    if (isForceStop) {
                        postDownLoad(true, false);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Percent uses long math; for example 500,000 of 1,000,000 bytes gives 50. A
                    // broadcast is sent only when the whole percent changes, which caps it at
                    // about 101 progress broadcasts.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sendBroadcast(new Intent("action_down_apk_downloading").putExtra("progress", progress));
                    }
                }
            }
            // Reached only after read returns -1, meaning the whole body was written.
            mApkDownLoadData.setPath(apk.getAbsolutePath());
            postDownLoad(false, true);
        } catch (Exception e) {
            // Any exception, such as a bad URL, an HTTP error or an I/O failure, leads to the
            // failure broadcast.
            postDownLoad(false, false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final void showDialog(GetLastApkVersionData apkVersionData) {
        // 只有服务端版本更新时才提示；非强制升级且用户已对当前版本点过“取消”则不再打扰
        if (apkVersionData == null || apkVersionData.getVersionCode() <= PackageUtil.getVersionCode()) {
            return;
        }
        // The stored ignore value is compared with this app's own version name, not the server's.
        // A forced update (getIsForce 1) skips this check.
        String ignored = SPUtils.getString("app_update", "app_update_ignore", "");
        if (apkVersionData.getIsForce() != 1 && PackageUtil.getVersionName().equals(ignored)) {
            return;
        }
        Intent intent = new Intent(this, SystemUpdateDialogActivity.class);
        intent.putExtra("data", apkVersionData);
        // NEW_TASK is needed to start an activity from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final void postDownLoad(boolean forceStop, boolean isSuccess) {
        // A forced stop sends no broadcast, so the UI gets neither success nor failure.
        if (forceStop) {
            return;
        }
        if (isSuccess) {
            sendBroadcast(new Intent("action_down_apk_success"));
            // The success broadcast goes out first, then the installer opens on the same thread.
            installApk();
        } else {
            sendBroadcast(new Intent("action_down_apk_failed").putExtra("isError", true));
        }
    }


    /**
     * 安装Apk
     */
    public final void installApk() {
        File apk = new File(mApkDownLoadData.getPath());
        // If the file is missing, the method returns without any broadcast.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "org.calderel.teleri.fileProvider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Written on the main thread in onStart and read on the worker thread in the download loop, so
     * it must be volatile for the change to be seen.
     */
    public volatile boolean isForceStop = false;
    public Disposable mDisposable;

    @Override
    public void onDestroy() {
        // Disposes any active mDisposable when the service is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Parcelable carrier for url, path and forceStop between intents. The Parcel constructor and
     * writeToParcel must keep the same field order.
     */
    public static class ApkDownLoadData implements Parcelable {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ApkDownLoadData.class);
        }

        /**
         * Parcelable requires this CREATOR to rebuild instances from a Parcel.
         */
        public static final Creator<ApkDownLoadData> CREATOR = new Creator<ApkDownLoadData>() {
            @Override
            public ApkDownLoadData createFromParcel(Parcel in) {
                return new ApkDownLoadData(in);
            }

            @Override
            public ApkDownLoadData[] newArray(int size) {
                return new ApkDownLoadData[size];
            }
        };
        public String url = "";
        public String path = "";
        public boolean forceStop;

        public ApkDownLoadData() {
        }

        /**
         * Reads in the order writeToParcel writes: url, path, then one byte for forceStop.
         */
        public ApkDownLoadData(Parcel in) {
            url = in.readString();
            path = in.readString();
            // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
            forceStop = in.readByte() != 0;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isForceStop() {
            return forceStop;
        }

        public void setForceStop(boolean forceStop) {
            this.forceStop = forceStop;
        }

        @Override
        public int describeContents() {
            // 0 because there are no file descriptors in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(path);
            dest.writeByte((byte) (forceStop ? 1 : 0));
        }
    }
}
