package org.calderel.teleri.service;

import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.model.request.open.UpgradeRequest;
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

    public ApkDownLoadData mApkDownLoadData;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService.class);
    }

    // 供回调类访问的静态方法
    public static void access$000(UpdateAPKService service, GetLastApkVersionData apkVersionData) {
        service.showDialog(apkVersionData);
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public UpdateAPKService() {
        super("UpdateAPKService");
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * IntentService calls this on its worker thread, handling one intent at a time.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(MagicConstant.CHECK_VERSION, false)) {
            checkUpdateVersion();
        }
    }

    /**
     * 请求新版本数据
     */
    public final void checkUpdateVersion() {
        mDisposable = new UpgradeRequest(getPackageName()).prepare()
                .subscribe(new UpdateAPKService$1(this), new UpdateAPKService$2(this));
    }

    /**
     * 下载文件
     **/
    public final native void requestDownload(String url, final String filePath);

    public final void showDialog(GetLastApkVersionData apkVersionData) {
        Intent intent = new Intent();
        intent.setClassName(this, "org.calderel.teleri.activity.SystemUpdateDialogActivity");
        intent.putExtra("data", apkVersionData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final native void postDownLoad(boolean forceStop, boolean isSuccess);


    /**
     * 安装Apk
     */
    public final native void installApk();

    public boolean isForceStop = false;
    /**
     * Holds the RxJava subscription so that it can be disposed later.
     */
    public Disposable mDisposable;

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    public static class ApkDownLoadData implements Parcelable {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ApkDownLoadData.class);
        }

        /**
         * Required by Parcelable; it rebuilds instances through the Parcel constructor and sizes
         * arrays for them.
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
        /**
         * Empty rather than null when built with the no-arg constructor; the Parcel constructor
         * can still store null if null was written.
         */
        public String url = "";
        public String path = "";
        public boolean forceStop;

        public ApkDownLoadData() {
        }

        /**
         * Reads url, then path, then one byte. writeToParcel must write in that same order, and
         * any nonzero byte reads as true.
         */
        public ApkDownLoadData(Parcel in) {
            url = in.readString();
            path = in.readString();
            forceStop = in.readByte() != 0;
        }

        public native String getUrl();

        public native void setUrl(String url);

        public native String getPath();

        public native void setPath(String path);

        public native boolean isForceStop();

        public native void setForceStop(boolean forceStop);

        @Override
        public native int describeContents();

        @Override
        public native void writeToParcel(Parcel dest, int flags);
    }
}
