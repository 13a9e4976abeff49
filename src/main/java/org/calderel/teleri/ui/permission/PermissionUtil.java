/*
 * Checks and requests one Android runtime permission and reports the outcome to a single listener
 * held in a static field. checkPermission stores the listener and answers at once if the
 * permission is granted. If a rationale should be shown, it hands the listener a
 * PermissionRequestStep; otherwise it launches PermissionRequestActivity with the permission name.
 * Later outcomes arrive as messages on the main-thread handler, which forwards them to whichever
 * listener is stored at that moment.
 */
package org.calderel.teleri.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /**
     * Shared by all callers: each checkPermission call replaces it, so only the latest request's
     * listener receives handler results.
     */
    public static OnRequestPermissionsResult mOnRequestPermissionsResult;

    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 0 means granted, 1 denied, and 2 denied with never-ask-again; other codes are
            // ignored, and a null listener turns any code into a no-op.
            switch (msg.what) {
                case 0:// 有权限
                    if (mOnRequestPermissionsResult != null) {
                        mOnRequestPermissionsResult.onPermissionChecked();
                    }
                    break;
                case 1:// 无权限
                    if (mOnRequestPermissionsResult != null) {
                        mOnRequestPermissionsResult.onPermissionDenied();
                    }
                    break;
                case 2: // 无权限不再询问
                    if (mOnRequestPermissionsResult != null) {
                        mOnRequestPermissionsResult.OnNeverAskAgain();
                    }
                    break;
            }
        }
    };

    public static Handler getHandler() {
        return mHandler;
    }

    public static void clear() {
        if (mHandler != null) {
            // A null token removes every pending callback and message of this handler, so results
            // queued before clear never reach a later listener.
            mHandler.removeCallbacksAndMessages(null);
        }
        mOnRequestPermissionsResult = null;
    }

    /**
     * 判断是否有某个权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(final Activity activity, final String permission, OnRequestPermissionsResult onRequestPermissionsResult) {

        mOnRequestPermissionsResult = onRequestPermissionsResult;

        // Deferred request: on the rationale path this step goes to the listener instead, and the
        // request starts only when the listener calls proceed.
        PermissionRequestStep mStep = new PermissionRequestStep() {
            @Override
            public void proceed() {
                startPermissionRequestActivity(activity, permission);
            }
        };

        if (hasPermission(activity, permission)) { // 已拥有权限，处理功能
            // The granted case calls the listener directly, not through the handler, so it runs
            // synchronously on the caller's thread.
            onRequestPermissionsResult.onPermissionChecked();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {// 判断是否需要向用户解释
                onRequestPermissionsResult.onShouldShowRequestPermissionRationale(mStep); // 操作点击后再进行申请
            } else {
                /// 直接进行权限申请
                mStep.proceed();
            }
        }
    }

    public static void startPermissionRequestActivity(final Activity activity, final String permission) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.putExtra("key", permission);
        activity.startActivity(intent);
    }

    public interface OnRequestPermissionsResult {

        void onShouldShowRequestPermissionRationale(PermissionRequestStep step);

        void onPermissionChecked();

        void OnNeverAskAgain();

        void onPermissionDenied();
    }

    /**
     * 从某种程度上说相当于一个拦截器，
     * 这里只做了申请权限前如果有说明的话，点击直接申请权限
     */
    public interface PermissionRequestStep {

        /**
         * 继续在下一步里执行其它
         * 比如在这一步用户操作了，但是我们不要在这一步自动执行下一步，而是由用户决定什么时候进入下一步
         * eg:进行权限申请
         */
        void proceed();
    }
}
