/*
 * Prepares the download subsystem: it clears download records and folders left by users other than
 * the current one, then starts and binds DownloadService so the binder is published through
 * ZXQApplication. installCfg does the cleanup before starting the service, so the binder resets
 * there only happen if a binder was already registered. beginGetData resets the binder's city and
 * upgrade state when the network allows downloading, then asks SoftwareDownloadUtils to check for
 * a new version. stopDownloadService undoes the bind and start and clears the intent, so a later
 * start can run again.
 */
package org.calderel.teleri.functionmodel.datacirculation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.db.DownloadDao;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.service.DownloadService;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.SoftwareDownloadUtils;

/**
 * 1.申请网络库数据
 * 2.辅助升级
 *
 */

public class AuxiliaryUpgrade {
    /**
     * 下载数据的Service
     */
    public Intent mDownloadServiceIntent;
    /**
     * Kept so stopDownloadService unbinds the same connection instance that was bound.
     */
    public DownloadServiceConnection mDownloadConnection;
    /**
     * Holds the result of bindService; it is true only while a successful bind has not been
     * undone, which guards the unbind call.
     */
    public boolean bindDownloadService;


    /**
     * Cleanup runs first and only uses a binder already set in ZXQApplication; if none exists, the
     * resets are skipped but the deletions still run for a nonzero user id.
     */
    public void installCfg(Context context) {
        /**初始化下载状态*/
        initDownloadState();
        /**升级服务*/
        startDownloadService(context);
    }

    /**
     * 请求网络数据接口
     */
    public void beginGetData() {
        // When NetUtil reports the network unsuitable for downloading, nothing is reset and no
        // version check is made.
        if (NetUtil.isDownloadNetwork(ZXQApplication.getContext())) {
            /**重置城市数据下载状态和升级包下载状态*/
            if (ZXQApplication.getDownloadIBinder() != null) {
                ZXQApplication.getDownloadIBinder().resertSelectCity(1, null);
                ZXQApplication.getDownloadIBinder().resertFota();
            }
            /**网络下载软件升级包*/
            checkNewVersion();
        }
    }

    /**
     * 软件、地图升级检查
     */
    public final void checkNewVersion() {
        // Both callback methods are empty, so neither success nor failure of the check is acted on
        // here.
        SoftwareDownloadUtils.getInstance().checkNewVersion(new SoftwareDownloadUtils.Callback() {
            @Override
            public void onSoftMapSuccess(String msg) {

            }

            @Override
            public void softMaponReturnFailedType(String code) {

            }
        }, false);
    }


    /**
     * 辅助升级代码
     */
    public final void initDownloadState() {
        LogUtils.w("delete success initDownloadState" + UserLogin.getAccountB().getUser_id());
        // The resets happen before the user id test, so they also run when no user is logged in.
        if (ZXQApplication.getDownloadIBinder() != null) {
            /**重置升级包下载状态*/
            ZXQApplication.getDownloadIBinder().resertFota();
            /**重置城市数据下载状态*/
            ZXQApplication.getDownloadIBinder().resertSelectCity(1, null);
        }
        // An id of 0 stops before any deletion. Otherwise fota rows with another user_id, map city
        // rows whose remark4 differs, and files under both download folders that are not tied to
        // the id are removed. For id 42 the selection argument is {"42"}.
        if (UserLogin.getAccountB().getUser_id() == 0) {
            return;
        }
        /**删除不是当前用户的升级数据*/
        DownloadDao.getInstance(UIUtils.getContext()).deleteExceptUidAllFota("user_id!=?", new String[]{"" + UserLogin.getAccountB().getUser_id()});
        /**删除不是当前用户的地图城市 数据*/
        DownloadDao.getInstance(UIUtils.getContext()).deleteExceptUidAllMapCity("remark4!=?", new String[]{"" + UserLogin.getAccountB().getUser_id()});

        /**删除不是当前用户的升级文件夹*/
        FileUtils.deleteFileExceptUserId(Constant.DOWNLOAD_PATH, UserLogin.getAccountB().getUser_id());
        /**删除不是当前用户的地图文件夹*/
        FileUtils.deleteFileExceptUserId(Constant.DOWNLOADMAP_PATH, UserLogin.getAccountB().getUser_id());
    }

    /**
     * 启动并绑定下载器服务。
     */
    public final void startDownloadService(Context context) {
        //绑定服务
        if (mDownloadServiceIntent == null) {
            //1开启service
            mDownloadServiceIntent = new Intent(UIUtils.getContext(), DownloadService.class);
            // A new connection is created together with the intent, so each start pairs one intent
            // with one connection.
            mDownloadConnection = new DownloadServiceConnection();
            // The service is started as well as bound, so it keeps running after unbinding until
            // stopService is called.
            context.startService(mDownloadServiceIntent);
            // The non-null intent check above makes repeat calls do nothing until
            // stopDownloadService clears the intent.
            bindDownloadService = context.bindService(mDownloadServiceIntent, mDownloadConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 用于停止下载器服务
     */
    public void stopDownloadService(Context context) {
        // Exceptions are printed and swallowed; if unbinding throws, the flag stays true and the
        // stop step is skipped.
        try {
            // Unbinds only after a successful bind, because unbinding a connection that is not
            // bound throws IllegalArgumentException.
            if (mDownloadConnection != null && bindDownloadService) {
                context.unbindService(mDownloadConnection);
                bindDownloadService = false;
            }
            if (mDownloadServiceIntent != null) {
                context.stopService(mDownloadServiceIntent);
                mDownloadServiceIntent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binder is not cleared when the service disconnects, so ZXQApplication can still hand out
     * the old binder afterwards.
     */
    class DownloadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the bound service to return a DownloadService.DownloadIBinder.
            ZXQApplication.setDownloadIBinder((DownloadService.DownloadIBinder) service);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
