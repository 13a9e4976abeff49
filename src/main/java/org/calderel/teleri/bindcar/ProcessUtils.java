package org.calderel.teleri.bindcar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.bean.AppEntity;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Android App Process Info Utils
 *
 */
public class ProcessUtils {

    /**
     * Public and mutable, so any caller can change this default for every later user.
     */
    public static int mDefaultTotalMemSize = 3000;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProcessUtils.class);
    }

    /**
     * Created during class initialization from UIUtils.getContext(), so that context must exist
     * before ProcessUtils is first used. Failure here fails class loading.
     */
    public static ActivityManager mActivityManager = (ActivityManager) UIUtils
            .getContext().getSystemService(Context.ACTIVITY_SERVICE);
    /**
     * Taken from the same context at class initialization, after mActivityManager.
     */
    public static PackageManager mPackageManager = UIUtils.getContext()
            .getPackageManager();

    /**
     * App OnFinishedListener
     */
    public static interface OnFinishedListener {
        /**
         * Kill Finished
         */
        public void onFinished();
    }

    /**
     * OnFinishedListenerCallBack
     */
    public static OnFinishedListener mListener;

    /**
     * Android App Process ApplicationInfo
     * @param packageName Application Package Name
     * @return  Android App Process ApplicationInfo
     */
    public static native ApplicationInfo getApplicationInfo(String packageName) ;

    /**
     * Kill Other Process
     * @param delayTime Kill Process delayTime
     * @param listener Kill Process  Listener
     */
    public static native void killOtherProcess(int delayTime,
                                                      OnFinishedListener listener);


    /**
     * Android App Process Info < 5.0.0
     * @return  Android App Process Info < 5.0.0
     */
    public static native List<AppEntity> getAndroidProcessInfoBelowLollipop();


    /**
     * Get Android  App Process Info
     * @return  Android App Process Info
     */
    public static native List<AppEntity> getAndroidProcess();

    /**
     * Get Available MemSize
     * @return  Available MemSize
     */
    public static native long getAvailMemSize() ;

    /**
     * Get TotalMemSize
     * @return  TotalMemSize
     */
    public static native long getTotalMemSize() ;

}
