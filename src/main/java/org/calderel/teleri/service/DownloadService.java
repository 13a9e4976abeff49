/*
 * Bound Android service that holds two DownTask references, downTask and select_city_downTask,
 * plus the state that goes with each. onCreate takes a user id and a VIN from the account layer
 * and joins them into userIdVin. It also starts listening for connectivity broadcasts and for
 * car-kit connection status. Clients drive the tasks through DownloadIBinder. The network receiver
 * stops both tasks when NetUtil says the current network cannot download, and restarts stopped
 * tasks when it can. onDestroy unregisters the receiver and stops both tasks. The static access$
 * methods let other classes read and set the service's fields.
 */
package org.calderel.teleri.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.carkitsdk.CarKitManager;
import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.ConnectionStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BaseDownLoadInfoBean;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.bean.DownloadMapFileBean;
import org.calderel.teleri.bean.MapUpdateMobileBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.download.DownTask;
import org.calderel.teleri.repo.account.model.UserInfoB;

public class DownloadService extends Service {

    public final String TAG = "DownloadService";
    /**
     * 0 when UserLogin has no account; see onCreate.
     */
    public long User_id;
    /**
     * Reset to 0 by resertFota; read and written from outside through access$400 and access$402.
     */
    public int mLoadTime;
    /**
     * User_id followed by vin as text, for example 42 and "ABC" give "42ABC". A null vin appends
     * the text "null", and no account gives a leading 0.
     */
    public String userIdVin;
    public DownTask downTask;
    public DownTask select_city_downTask;
    /**
     * Cleared to null by resertFota along with downTask.
     */
    public DownloadFileBean mNewDownloadFileInfo;
    public DownloadMapFileBean mapFileBean = null;
    // 固件包下载列表
    public ArrayList<BaseDownLoadInfoBean> downLoadInfoBeanArrayList = new ArrayList<>();
    /**
     * Set through access$202 and set back to null by resertSelectCity.
     */
    public List<MapUpdateMobileBean.MapCity> select_download_citys;
    /**
     * Starts false and becomes true only while the latest car-kit notification reports status 1,
     * so the car counts as disconnected until a notification arrives.
     */
    public boolean isConnent = false;
    public String vin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadService.class);
    }

    // 供回调类访问的静态方法
    public static void access$000(DownloadService service) {
        // Pausing from outside runs the same stop routine as DownloadIBinder.pauseDownload.
        service.exceptionDownloadStop();
    }

    public static boolean access$100(DownloadService service) {
        return service.isConnent;
    }

    public static boolean access$102(DownloadService service, boolean isConnent) {
        // Each setter returns the value it stored, the same way an assignment expression does.
        service.isConnent = isConnent;
        return isConnent;
    }

    public static List access$200(DownloadService service) {
        return service.select_download_citys;
    }

    public static List access$202(DownloadService service, List select_download_citys) {
        service.select_download_citys = select_download_citys;
        return select_download_citys;
    }

    public static DownloadFileBean access$300(DownloadService service) {
        return service.mNewDownloadFileInfo;
    }

    public static DownloadFileBean access$302(DownloadService service, DownloadFileBean mNewDownloadFileInfo) {
        service.mNewDownloadFileInfo = mNewDownloadFileInfo;
        return mNewDownloadFileInfo;
    }

    public static int access$400(DownloadService service) {
        return service.mLoadTime;
    }

    public static int access$402(DownloadService service, int mLoadTime) {
        service.mLoadTime = mLoadTime;
        return mLoadTime;
    }

    public static void access$500(DownloadService service, DownloadFileBean downloadFileBean,
                                  int versionType, boolean isDiff, int uploadProgress, String errorCode) {
        // Passes all five arguments to feedbackUpdate unchanged.
        service.feedbackUpdate(downloadFileBean, versionType, isDiff, uploadProgress, errorCode);
    }

    public static String access$600(DownloadService service) {
        return service.userIdVin;
    }

    public static DownTask access$700(DownloadService service) {
        return service.select_city_downTask;
    }

    public static DownTask access$702(DownloadService service, DownTask select_city_downTask) {
        service.select_city_downTask = select_city_downTask;
        return select_city_downTask;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new DownloadIBinder, but it is an inner class, so every instance acts
        // on this one service's fields.
        return new DownloadIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UserInfoB accountB = UserLogin.getAccountB();
        // A missing account gives id 0, so the service can still start without a login.
        User_id = accountB == null ? 0 : accountB.getUser_id();
        vin = Framework.getAccountInject().getVin();
        userIdVin = User_id + vin;
        // 网络变化时暂停或继续下载；车机连接状态决定能否传包
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Registration keeps isConnent current through mConnectionStatusListener below.
        CarKitManager.getInstance(this).registerConnectionStatusNotify(mConnectionStatusListener);
    }

    /**
     * The car-kit callback's only state change is isConnent; onFoundCar only logs the list.
     */
    public ConnectionStatusListener mConnectionStatusListener = new ConnectionStatusListener() {
        {
            // This instance initializer runs loadJ2CSo for the anonymous class each time a
            // listener object is built.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public void onConnectionStatusNotify(ConnectionStatusInfo connectionStatusInfo) {
            // 1: connected, 2: disconnected
            isConnent = connectionStatusInfo.status() == 1;
        }

        @Override
        public void onFoundCar(List<String> list) {
            LogUtils.d(TAG, "onFoundCar " + list);
        }
    };

    /**
     * Inner Binder handed out by onBind; it reads and resets the enclosing service's task fields
     * directly.
     */
    public class DownloadIBinder extends Binder {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadIBinder.class);
        }

        //开始下载
        public native void startSelectCity(List<MapUpdateMobileBean.MapCity> select_download_citys);

        //重新下载
        public native void resertDownTask(DownTask downTask);

        //更新软件包
        public void resertFota() {
            // 停止当前升级包任务，下次检查版本时重新建立
            if (downTask != null) {
                // resert runs before stop. The reference is then dropped, so resumeDownload and
                // the network receiver see no task until a new one is assigned.
                downTask.resert();
                downTask.stop();
                downTask = null;
            }
            // File info, load count and package list are cleared together, so no state from the
            // dropped package is left.
            mNewDownloadFileInfo = null;
            mLoadTime = 0;
            downLoadInfoBeanArrayList.clear();
        }

        //更新地图包
        public void resertSelectCity(int uploadProgress, MapUpdateMobileBean.MapCity city) {
            // Same sequence as resertFota, applied to the city task and the city selection.
            if (select_city_downTask != null) {
                select_city_downTask.resert();
                select_city_downTask.stop();
                select_city_downTask = null;
            }
            select_download_citys = null;
        }

        // 旧版软件升级界面：开始、暂停、继续下载软件包
        public void startDownload(DownloadFileBean downloadFileBean) {
            startSoftWareFile(downloadFileBean);
        }

        public void pauseDownload() {
            exceptionDownloadStop();
        }

        public void resumeDownload() {
            // Starts only when a task exists and getThreadStatus is false, so a running task is
            // not started twice. With no task, resume does nothing.
            if (downTask != null && !downTask.getThreadStatus()) {
                downTask.start();
            }
        }
    }

    /**
     * 下载包信息请求
     */
    public native void downloadStart(DownloadFileBean downloadFileInfo);

    public native void startSoftWareFile(DownloadFileBean downloadFileBean);

    /**
     * 错误回调如果是已经下载回调一下进度
     */
    public final native void feedbackUpdate(
            DownloadFileBean downloadFileBean,
            int versionType, boolean isDiff, int uploadProgress, String errorCode);

    public final native void exceptionDownloadStop();

    /**
     * 弹窗提示存储空间不足
     */
    public native void showErrorFreeSpase();

    public native void startSelectPackageInfo(ArrayList<BaseDownLoadInfoBean> baseDownLoadInfoBeans);

    public native void startSelectCityDownloadPackgeInfo();

    public native void startDownload(ArrayList<BaseDownLoadInfoBean> baseDownLoadInfoBeans);

    /**
     * 封装下载数据
     */
    public native ArrayList<BaseDownLoadInfoBean> getBaseDownLoadInfos(List<MapUpdateMobileBean.DownloadPackageInfo> downloadInfos);

    /**
     * 初始化下载数据
     */
    public native void initDownLoadTaskDate(DownloadFileBean mDownloadFileInfo);

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch logs it so both tasks below are still stopped.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            LogUtils.w(TAG, e.toString());
        }
        if (downTask != null) {
            downTask.stop();
        }
        if (select_city_downTask != null) {
            select_city_downTask.stop();
        }
        // Super is called after the tasks are stopped.
        super.onDestroy();
    }

    /**
     * Registered in onCreate for CONNECTIVITY_ACTION and unregistered in onDestroy.
     */
    public BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 非下载网络（未连WiFi）停止下载；回到可下载网络时续传未完成的任务
            boolean canDownload = NetUtil.isDownloadNetwork(context);
            // Both tasks are handled in one pass. A null entry is skipped, so either task may be
            // absent.
            for (DownTask task : new DownTask[]{downTask, select_city_downTask}) {
                if (task == null) {
                    continue;
                }
                if (!canDownload) {
                    task.stop();
                } else if (!task.getThreadStatus()) {
                    task.start();
                }
            }
        }
    };
}
