/*
 * A single shared instance, lazily created in getInstance, holds the map-download state of the
 * signed-in user and vehicle: package and city lists, flags, a Callback for results and the log
 * file paths. Version checks, map downloads, cancelling and city selection are native methods. The
 * Java methods clear the account's map rows and files, test the city rows' statuses, compute a
 * file's MD5 as upper-case hex, post an upgrade notification and send update feedback on the io
 * scheduler. DownloadDao rows for an account are matched on remark1, the user id followed by the
 * vin.
 */
package org.calderel.teleri.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BaseDownLoadInfoBean;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.bean.MapUpdateMobileBean;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.model.request.fota.FeedbackUpdateRequest;
import org.calderel.teleri.db.DownloadDao;
import org.calderel.teleri.repo.account.model.UserInfoB;

public class SoftwareDownloadUtils {

    /**
     * Slot that getInstance fills. It is public and not final, so any code can replace or clear
     * the shared instance.
     */
    public static SoftwareDownloadUtils downloadUtils;
    /**
     * Nibble-to-character table for toHexString. Index 0 to 15 gives that digit, for example 10
     * gives 'A' and 15 gives 'F'.
     */
    public static final char[] HEX_DIGITS;
    public static String logPath;
    public static String logPath_map;
    public static String logPath2;
    public Map<String, MapUpdateMobileBean.DownloadPackageInfo> sava_nameVserionsMap;
    public int sava_nameVserionsMap_size;
    public MapUpdateMobileBean.MapCity currentMapCity;
    public Disposable disposableMap;
    public String vin;
    public long user_id;
    public long download_size;
    public Callback callback = null;
    public boolean isRequse;
    public boolean isClickNetWorkDown;
    public boolean isCancel;
    public boolean isCancelDown;
    public boolean isShowErrorToast;

    /**
     * Receiver of checkNewVersion's outcome: a failure reports a type string and a success reports
     * a result string.
     */
    public interface Callback {
        void softMaponReturnFailedType(String type);
        void onSoftMapSuccess(String s);
    }


    public ArrayList<MapUpdateMobileBean.DownloadPackageInfo> insert_dwonloadPackageInfos = new ArrayList<>();
    public ArrayList<MapUpdateMobileBean.MapCity> insert_mapCitys = new ArrayList<>();
    public ArrayList<MapUpdateMobileBean.MapProvince> insert_MapProvince = new ArrayList<>();

    public String TAG = SoftwareDownloadUtils.class.getSimpleName();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftwareDownloadUtils.class);
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The three log paths are built once, at class initialization, from the external-storage
        // root as it was at that moment.
        logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoftWareDownLoadLogUtils.txt";
        logPath_map = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoftMapLogUtils.txt";
        logPath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/log.txt";
    }

    // accessor used by the natively implemented inner classes
    public static String access$000(SoftwareDownloadUtils utils) {
        // Static read of TAG for the given instance; a null argument throws NullPointerException.
        return utils.TAG;
    }

    /**
     * 检查版本信息，并且返回
     *
     * @param callback                  extend request result value
     * @param isApkUpdateResonseMessage 如果此字段是true检查版本情况, 如果是false的话是进行双点控制的升级
     */
    public native void checkNewVersion(Callback callback, boolean isApkUpdateResonseMessage);



    /**
     * 开启自动下载
     */
    public native void autoMap();

    public native void updateDownloadingData(String vin, BaseDownLoadInfoBean mapCity, int toleDownloadStatus);

    /**
     * 取消下载
     */
    public native void cancelDown();


    public final native void initDownloadCityMapInfos(MapUpdateMobileBean.MapUpdateMobileCity mapCitys, MapUpdateMobileBean.MapCity current_map_city, MapUpdateMobileBean.DownloadPackageInfo... packageInfo);

    public native MapUpdateMobileBean.MapUpdateMobileCity initMapUpdateMobileBeanData(MapUpdateMobileBean.MapUpdateMobileCity mapCityConfiguration);

    //初始化全局下载地图列表信息(或回显)
    public native void getMapInfo();

    public native void sendMapDownloadFinish(String result);

    public native void mapInfoRequestSuccess(String result);

    public native void updateCityStatus(BaseDownLoadInfoBean bean, int updateStatus, long currentTime, String downloadState);


    /**
     * 删除数据库城市和省份的列表,包括设置的地图信息
     */
    public void deleteVinDataMap() {
        // Returns without touching any table or file when no account is signed in or its user id
        // is 0.
        UserInfoB accountB = UserLogin.getAccountB();
        if (accountB == null || accountB.getUser_id() == 0L) {
            return;
        }
        // remark1: user id followed by the vin, the key every map row is kept under
        String[] key = new String[]{accountB.getUser_id() + accountB.getVin()};
        // The long id and the vin string are concatenated, so user id 42 with vin "ABC" gives the
        // key "42ABC".
        DownloadDao dao = DownloadDao.getInstance(ContextPool.getApplication());
        // Province, city and package rows are deleted with the same key, then the files under
        // DOWNLOADMAP_PATH + userId + "/" + vin.
        dao.delete("MapProvince", "remark1=?", key);
        dao.delete("MapCity", "remark1=?", key);
        dao.delete("DownloadPackageInfo", "remark1=?", key);
        FileUtils.deleteFileVin(Constant.DOWNLOADMAP_PATH + accountB.getUser_id() + "/" + accountB.getVin());
        // Cleared last so the in-memory current city no longer refers to rows that were just
        // deleted.
        currentMapCity = null;
    }

    public native int isNewFile(DownloadFileBean currentDownloadFile);

    /**
     * Gives two characters per byte, high nibble first. The 0xf0 mask and the unsigned shift keep
     * negative bytes within 0 to 15. Byte -1 gives "FF", byte 10 gives "0A", and an empty array
     * gives "".
     */
    public String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte value : b) {
            sb.append(HEX_DIGITS[(value & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[value & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Feeds the file to MD5 in 8 KB chunks and returns the 32-character upper-case hex digest. Any
     * exception, such as a missing file or a read error, is logged as a warning and returns "", so
     * callers must treat "" as failure.
     */
    public String md5sum(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream; it cannot return 0 here because the buffer is not
            // empty.
            while ((len = in.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            return toHexString(md5.digest());
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            return "";
        }
    }


    /**
     * return all selected city info
     */
    public native List<MapUpdateMobileBean.MapCity> getSelectCity();

    /**
     * 通知进行地图设置
     *
     * @param newSettingCitys change setting ones
     * @param list current seting
     */
    public native void delSelectCity(int ls, final List<MapUpdateMobileBean.MapCity> newSettingCitys, final List<MapUpdateMobileBean.MapCity> list, long mapCity_current_download_size, ArrayList<MapUpdateMobileBean.MapCity> deletedListOld  );

    /**
     * delete current city and add this city
     * @param item
     */
    public native void exceptCurrentCity(MapUpdateMobileBean.MapCity item);


    /**
     * oldVer and newVer are only logged, not sent. The request carries vin, type as text, "1" or
     * "0" for success, the message and code as text. For example, success false with code 3 sends
     * "0" and "3". The call returns at once: SoftwareDownloadUtils$1 logs the answer and the
     * lambda logs an error as a warning.
     */
    public static void feedbackUpdate(String vin, String oldVer, String newVer, int type, boolean success, int code, String message) {
        // 上报升级包传输阶段：批次号、阶段、结果、失败原因、重试次数
        LogUtils.d("feedbackUpdate", oldVer + " " + newVer);
        new FeedbackUpdateRequest(vin, String.valueOf(type), success ? "1" : "0", message, String.valueOf(code))
                .prepare().subscribeOn(Schedulers.io())
                .subscribe(new SoftwareDownloadUtils$1(), throwable -> LogUtils.w("feedbackUpdate", throwable.toString()));
    }



    public static native  <T> List<T> compare(T[] t1, T[] t2);

    /**
     * Synchronized on the class, so first calls that race create only one instance. Later calls
     * return that same instance unless downloadUtils is reassigned.
     */
    public static synchronized SoftwareDownloadUtils getInstance() {
        if (downloadUtils == null) {
            downloadUtils = new SoftwareDownloadUtils();
        }
        return downloadUtils;
    }

    /**
     * Returns false without an account. Otherwise it asks DownloadDao.querySuccess about this user
     * and vin's MapCity rows with download_status 1, 3, 4 or 5, and returns its answer.
     */
    public boolean mapCitySussessStatus() {
        UserInfoB accountB = UserLogin.getAccountB();
        if (accountB != null && accountB.getUser_id() != 0L) {
            // the status alternatives are grouped so the user/vin filter applies to all of them
            return DownloadDao.getInstance(ContextPool.getApplication())
                    .querySuccess("MapCity", new String[]{"download_status"},
                    "where remark1=? and (download_status=? or download_status=? or download_status=? or download_status=?)",
                    new String[]{accountB.getUser_id() + accountB.getVin(), "1", "3", "4", "5"});
        }
        return false;
    }

    /**
     * On Android O and later a notification needs a channel, so the channel is created first;
     * creating an existing channel id again leaves it in place. The tag is filename and the id is
     * 0, so a repeat call with the same filename replaces the earlier notification. The title is
     * the vin, the text is newVer, and a tap dismisses it.
     */
    public void sendUpgradePatch(String vin,String newVer,String filename) {
        // 通知用户到车机上完成同步：标题、内容，filename 为通知的标记
        Context context = ContextPool.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(UPGRADE_CHANNEL, UPGRADE_CHANNEL,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(filename, 0, new NotificationCompat.Builder(context, UPGRADE_CHANNEL)
                .setContentTitle(vin)
                .setContentText(newVer)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Used both as the channel id and as its user-visible name.
     */
    public static final String UPGRADE_CHANNEL = "zxq_channel_id_upgrade";


    /**
     * Declared native; its argument lists mirror the ones delSelectCity receives.
     */
    public native void startMapDownlad(boolean isNewRequestResponse, List<MapUpdateMobileBean.MapCity> newSettingCitys, final ArrayList<MapUpdateMobileBean.MapCity> deletedListOld);
}
