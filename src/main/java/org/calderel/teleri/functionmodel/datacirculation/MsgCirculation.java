/*
 * Runs a phone-to-car data exchange over CarKitManager. It starts the car-link service, registers
 * listeners and logs in. On connection it asks the car for its VIN, then offers upgrade and map
 * packages and pushes the matching files one at a time, with "nok" retries and a 60-second
 * inactivity timer. It also pulls trips, media lists and track files from the car into
 * HappyShareDB, answers the car's file handshakes and trims the media cache when a sync completes.
 * Listener callbacks share state through the public fields of the single instance, and
 * installConnect must run first because it creates the database handle and the timer.
 */
package org.calderel.teleri.functionmodel.datacirculation;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yunos.carkitsdk.CarKitManager;
import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.ConnectionStatusListener;
import com.yunos.carkitsdk.ServiceStatusListener;
import com.yunos.carkitsdk.TransferInfo;
import com.yunos.carkitsdk.TransferStatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.bean.HappyShareCheckFileComfirm;
import org.calderel.teleri.bean.HappyShareCompleteConfim;
import org.calderel.teleri.bean.HappyShareMediaRecord;
import org.calderel.teleri.bean.HappyShareTrackFile;
import org.calderel.teleri.bean.HappyShareTrackRecord;
import org.calderel.teleri.bean.HappyShareUpdateFinishConfirm;
import org.calderel.teleri.bean.MapUpdateMobileBean;
import org.calderel.teleri.bean.MapVersionInfo;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.ResultCar;
import org.calderel.teleri.bean.SendVersionInfo;
import org.calderel.teleri.bean.TrackRecord;
import org.calderel.teleri.bean.VersionInfo;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.db.DownloadDao;
import org.calderel.teleri.db.HappyShareDB;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.SoftwareDownloadUtils;
import org.calderel.teleri.utils.UpdateValueChangeUtils;
import org.calderel.teleri.utils.ZXQUtils;


/**
 * One instance, ourInstance, holds all session state in public fields. The three listeners read
 * and write these fields directly, so the counters and in-flight file references always describe
 * the transfer or pull that is current.
 */
public class MsgCirculation {
    public final String TAG = "CarKitManager MsgCirculation";
    /**
     * Copied from every connection notification; when it is false, a connected status returns
     * before any handshake, so nothing syncs on that connection.
     */
    public boolean accountSame;
    /**
     * Refreshed on each connect from the logged-in account. It keys the stored VIN preference and
     * owns every trip and media row this class writes. It also forms part of the media folder
     * path.
     */
    public long userId;
    /**
     * The car's last reply for upgrade packages, software_type 1. Its file_list names the files
     * the car still wants, and getDownloadFilePath walks that list to pick the next file.
     */
    public ResultCar resultCar;
    /**
     * The car's last reply for map packages, software_type 3. Entries of its file_list are set to
     * null once a file is confirmed or given up, so getDownloadFileMapPath moves on to the next
     * name.
     */
    public ResultCar resultMapCar;
    public ConnectionStatusListener mConnectionListener = new ConnectionStatusListener() {
        @Override
        public void onFoundCar(List<String> list) {
            LogUtils.i(TAG, "onFoundCar  " + list);
        }

        @Override
        public void onConnectionStatusNotify(ConnectionStatusInfo connectionStatusInfo) {
            LogUtils.i(TAG, Json.to(connectionStatusInfo));
            // Stored before the status test, so even a disconnect notification updates the flag.
            accountSame = connectionStatusInfo.isAccountSame();

            // 1: connected
            if (connectionStatusInfo.status() == 1) {
                // Taken at connect time so the later VIN preference key and the row owner ids
                // match the account that was logged in when the link came up.
                userId = UserLogin.getAccountB().getUser_id();
                LogUtils.i(TAG, "信息流转连接");
                if (!accountSame) {
                    LogUtils.w("isAccountSame=false return");
                    return;
                }
                // Resetting change_value to 0 lets the next sendFileToCar restart the timer.
                // Clearing isSendMapInfo lets the coming VIN reply send version info again. The
                // empty command 501 asks the car for its VIN, which returns as cmd 501.
                change_value=0;
                isSendMapInfo = false;
                carKitManager.sendMessage(5, 501, "");
                // Its reply arrives as cmd 1000 with cmd "startWebServer" and fills the web-server
                // fields.
                startWebServer();


            }
            // 2: disconnected
            if (connectionStatusInfo.status() == 2) {
                // Clearing the VIN makes the timeout handler skip resends, because both of its
                // resend branches need mConnectedCarvin. Stopping the timer ends any pending retry
                // for the broken link.
                mConnectedCarvin = null;
                isSendMapInfo = false;
                if (updateValueChangeUtils != null) {
                    updateValueChangeUtils.stop();
                }
                LogUtils.i(TAG, "信息流转断开");
            }
        }
    };
    /**
     * Null until installConnect runs; the trip, media and cache handling below all call into it.
     */
    public HappyShareDB happyShareDB;
    public static final MsgCirculation ourInstance = new MsgCirculation();
    /**
     * Size of the latest trip list from the car. It feeds both the isLast choice for track files
     * and the total file count that decides when a pull is complete.
     */
    public int mTrackRecords;
    /**
     * Number of track files requested with isLast 0 since the last resetData.
     */
    public int mCountPoi;
    /**
     * Makes sure version info goes out only for the first non-empty VIN reply on each connection.
     * Connect, disconnect and unregister all clear it.
     */
    public boolean isSendMapInfo;
    /**
     * Counts consecutive "nok" replies for the current file. Trace: first nok gives 1 and a
     * resend, second gives 2 and a resend, third gives 3, so the file is given up and the count
     * returns to 0. Any "ok" also resets it to 0.
     */
    public int md5ErrorRetryIndex = 0;

    /**
     * Inactivity watchdog built in installConnect with a 60-second period. Each send notification
     * feeds it a new value, and when the value stops changing it calls onNotVauleChange to resend.
     */
    public UpdateValueChangeUtils updateValueChangeUtils;
    /**
     * Increasing value fed to the watchdog. It also marks the start of a sending run, because
     * sendFileToCar starts the timer only while it is 0.
     */
    public int change_value = 0;
    /**
     * Upgrade sub-file picked by getDownloadFilePath. While it is non-null, timeouts resend on the
     * upgrade path ahead of the map path.
     */
    public DownloadFileBean.SubFileInfo sendFileInfo = null;
    /**
     * Watchdog timeouts since the current sending run started. Three timeouts stop the timer.
     */
    public int timeoutRetryIndex = 0;
    /**
     * Map package picked by getDownloadFileMapPath. It is used for timeout resends, completion
     * bookkeeping and failure feedback.
     */
    public MapUpdateMobileBean.DownloadPackageInfo sendPackageInfo = null;
    /**
     * Set to false while data is being pulled from the car. It is set back to true by resetData,
     * getUpdateFinishComfirm, installConnect and unregister.
     */
    public boolean isSendFileFinish = true;
    /**
     * First TransferInfo seen since it was last cleared. The timeout handler cancels it when a map
     * transfer stalls.
     */
    public TransferInfo mTransferInfo = null;
    public TransferStatusListener mTransferStatusListener = new TransferStatusListener() {
        @Override
        public void onSendFileNotify(TransferInfo transferInfo) {
            // Only the first notification of a transfer is kept, so later progress calls do not
            // replace the handle that a cancel would use.
            if (mTransferInfo == null) {
                mTransferInfo = transferInfo;
            }
            // Each send notification changes the watched value, so the watchdog does not fire
            // while bytes keep moving. The timer object must already exist, which installConnect
            // ensures.
            updateValueChangeUtils.ChageValue(change_value++);
            LogUtils.d(TAG, "发送状态：" + transferInfo.state() + " 长度：" + transferInfo.length() + "--transferId==" + transferInfo.transferId());
            // In state 3 or 5 the held transfer is dropped, so the next transfer's first
            // notification becomes the handle. A stalled map send that was cancelled can then be
            // resent on a later timeout.
            if (transferInfo.state() == 3) {
                mTransferInfo = null;
            } else if (transferInfo.state() == 5) {
                mTransferInfo = null;
            }

        }

        @Override
        public void onReceiveMsgNotify(long src_comp_id, int i, String s) {
            LogUtils.w(TAG, "carMsg: cmd=" + i + " srcComponent=" + src_comp_id + " msg=" + s);
            try {

                // Every message body is parsed as JSON. A body that is not JSON goes to the
                // JSONException catch, and no dispatch or key handling runs.
                JSONObject jsonObject = new JSONObject(s);
                // The "type" field is only logged here; routing below uses the cmd id and other
                // keys.
                if (jsonObject.has("type")) {
                    Object type = jsonObject.get("type");
                    String oo = type + "";
                    if ("update".equals(oo)) {
                        LogUtils.d(TAG, "自动同步收到:" +oo);
                    } else if ("ready".equals(oo)) {
                        LogUtils.d(TAG, "type:收到:" +oo);
                    }
                }
                // A cmd 1000 message marks pulling as in progress before the switch runs its
                // web-server handling.
                if (1000 == i) {
                    isSendFileFinish = false;
                }
                // Dispatches on the cmd id. After the switch the same body is still checked for
                // the trip, media, track-file and event keys, whatever its cmd was.
                switch (i) {
                    case 5:
                        responseSendVersionInfo(i, s, jsonObject);
                        break;
                    case 6:
                        responseSyncFinished(s, jsonObject);
                        break;
                    case 501:
                        if (jsonObject.has("VIN")) {
                            // The VIN is saved under "carvin" plus userId before the emptiness
                            // check, so an empty VIN still overwrites the stored value but starts
                            // no version exchange.
                            mConnectedCarvin = (String) jsonObject.get("VIN");
                            SPUtils.putString("zxqsettings", "carvin" + userId, mConnectedCarvin);
                            if (mConnectedCarvin == null || "".equals(mConnectedCarvin)) {
                                return;
                            }
                            // Both offers go out together only once per connection. The car
                            // answers them with cmd 5, handled by responseSendVersionInfo.
                            if (!isSendMapInfo) {
                                isSendMapInfo = true;
                                sendVersionInfo();
                                sendMapVersionInfo(mConnectedCarvin);
                            }
                        }
                        break;
                    case 1000:

                        // A cmd 1000 body must carry a string "cmd". Without it the get throws
                        // JSONException and later key handling is skipped.
                        String webCmd = (String) jsonObject.get("cmd");
                        switch (webCmd) {
                            case "startWebServer":
                                responseStartWebServer(jsonObject);
                                break;
                            case "stopWebServer":
                                responseStopWebServer(jsonObject);
                                break;
                            default:
                        }

                        break;
                }

                // The trip list starts a pull. Pulling is flagged, each trip row is saved or
                // updated, and for every trip the car is asked for its media and POI tables. Those
                // replies come back through the key branches below.
                if (jsonObject.has("trackRecord")) {
                    isSendFileFinish = false;
                    SPUtils.putBoolean("zxqsettings", "is_sync", true);
                    SPUtils.putLong("zxqsettings", "is_sync_id" + String.valueOf(userId), userId);
                    HappyShareTrackRecord happyShareTrackRecord = Json.from(s, HappyShareTrackRecord.class);
                    List<TrackRecord> list = happyShareTrackRecord.getTrackRecord();
                    mTrackRecords = list.size();
                    Log.d(TAG, "------------------------trackRecord----------------------");
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            TrackRecord trackRecord1 = list.get(j);
                            TrackRecord trackRecord = happyShareDB.queryTrackRecord(trackRecord1.getId(), String.valueOf(userId));
                            Log.d(TAG, "行程是否已经存在--" + trackRecord);
                            if (trackRecord == null) {
                                happyShareDB.saveUserTrackRecord(list.get(j), String.valueOf(userId));
                            } else {
                                happyShareDB.updateTrackRecord(list.get(j).getId(), list.get(j), String.valueOf(userId));
                            }

                            getMediaDataFromCar(list.get(j).getId());
                            getPoiDataformCar(list.get(j).getId());
                        }
                    }

                } else if (jsonObject.has("mediaRecord")) {
                    // Records are sorted by time before the loop, so mMediaTempTime rises through
                    // accepted records in list order.
                    HappyShareMediaRecord handShareMediaFile = Json.from(s, HappyShareMediaRecord.class);
                    List<MediaRecord> mediaRecord = handShareMediaFile.getMediaRecord();
                    Collections.sort(mediaRecord, new SortMediaByTime());
                    // Every listed record counts toward the total, including the ones skipped
                    // below, so skips must also increase mTotalFileCount for the completion test
                    // to match.
                    mTotalMediaNum += mediaRecord.size();
                    for (int i1 = 0; i1 < mediaRecord.size(); i1++) {
                        MediaRecord mediaRecord1 = mediaRecord.get(i1);
                        long time = mediaRecord1.getTime();
                        String fileName = getFileName(mediaRecord1.getPath());
                        String filePath = Constant.happyShareMeidaPath + "/" + userId + "/" + fileName;
                        boolean exitRecord = happyShareDB.isMediaRecord(filePath, String.valueOf(userId));
                        boolean isMediaBlackList = happyShareDB.isMediaBlacklist(filePath, String.valueOf(userId));
                        // With under 100 MB free, the record is counted as handled but not
                        // requested. The completion test can still reach its total.
                        if (getMemoryInfo(Environment.getExternalStorageDirectory()) < 100L) {
                            mProgressMediaNum++;
                            mTotalFileCount++;
                            Log.d(TAG, "您的手机内存不足，照片装不下了呢...");
                        } else {
                            if (isMediaBlackList) {
                                mProgressMediaNum++;
                                mTotalFileCount++;
                                Log.d(TAG, "已删除文件");
                            } else {
                                Log.d(TAG, "time=" + time + "--mMediaLastTime=" + mMediaLastTime + "--mCleanCacheTime=" + mCleanCacheTime);
                                // Only media newer than the last synced time and not older than
                                // the cache-clean time are fetched. Example: last 1000, clean 900.
                                // Time 1200 is fetched and mMediaTempTime becomes 1200; time 950
                                // is skipped and counted.
                                if (time > mMediaLastTime && time >= mCleanCacheTime) {
                                    if (time > mMediaTempTime) {
                                        mMediaTempTime = time;
                                    }
                                    Log.d(TAG, "文件是否已经存在---" + exitRecord);
                                    // The row is updated or created under the local path built
                                    // from the file name. The file is requested with isLast 0 in
                                    // both cases.
                                    if (exitRecord) {
                                        happyShareDB.updateMediaRecord(mediaRecord1.getId(), mediaRecord1, Constant.happyShareMeidaPath + "/" + userId + "/" + fileName, String.valueOf(userId));
                                        Log.d(TAG, "文件已经存在---跳过");
                                    } else {
                                        happyShareDB.saveMediaRecord(mediaRecord1, Constant.happyShareMeidaPath + "/" + userId + "/" + fileName, String.valueOf(userId));

                                    }
                                    getFileFromCar(mediaRecord1.getPath(), 0);

                                } else {
                                    mProgressMediaNum++;
                                    mTotalFileCount++;
                                    Log.d(TAG, "媒体时间小于同步成功后的最新媒体时间或小于清除缓存时间--跳过");
                                }

                            }

                        }


                    }

                } else if (jsonObject.has("trackFilPath")) {

                    HappyShareTrackFile happyShareTrackFile = Json.from(s, HappyShareTrackFile.class);
                    String trackFilePath = happyShareTrackFile.getTrackFilPath();
                    // Only the final trip's track file goes out with isLast 1. With 3 trips, the
                    // first two go with 0 and mCountPoi moves from 0 to 1 to 2. The third then
                    // meets 2 == 3 - 1 and is sent with 1.
                    if ((mTrackRecords - 1) == mCountPoi) {
                        getFileFromCar(trackFilePath, 1);
                    } else {
                        getFileFromCar(trackFilePath, 0);
                        mCountPoi++;
                    }
                } else if (jsonObject.has("event")) {
                    Object type = jsonObject.get("event");
                    String event = type + "";
                    // The car announces a file, and its status is echoed back as checkFileConfirm.
                    // Each announcement adds one to the handled count.
                    if ("checkFileReq".equals(event)) {
                        Log.d(TAG, "type的值......请求文件时。。。。" + event);
                        HappyShareCheckFileComfirm happyShareCheckFileComfirm = Json.from(s, HappyShareCheckFileComfirm.class);
                        String file = happyShareCheckFileComfirm.getFile();
                        String status = happyShareCheckFileComfirm.getStatus();
                        getCheckFileReq(file, status, "0");
                        mTotalFileCount++;

                    } else if ("fileCompleteReq".equals(event)) {
                        Log.d(TAG, "type的值......请求单个文件成功时。。。。" + event);
                        HappyShareCompleteConfim happyShareCompleteConfim = Json.from(s, HappyShareCompleteConfim.class);
                        String file = happyShareCompleteConfim.getFile();
                        getCompleteComfirm(file);
                        // The expected total is all listed media plus all trips. Once skips and
                        // checkFileReq counts together reach it, the pull is done: state is reset,
                        // the cache is trimmed and the latest trip time is stored.
                        int mTotalFileNum = mTotalMediaNum + mTrackRecords;
                        Log.d(TAG, "TotalFileNum:" + mTotalFileNum + "///mTotalFileCount:" + mTotalFileCount);
                        if (mTotalFileCount == mTotalFileNum) {
                            resetData(1);
                            deleteOutCache();
                            long last_time = happyShareDB.getLastTime(String.valueOf(UserLogin.getAccountB().getUser_id()));
                            SPUtils.putLong("zxqsettings", String.valueOf(UserLogin.getAccountB().getUser_id()) + "track", last_time);
                        }
                    } else if ("updateFinishReq".equals(event)) {
                        Log.d(TAG, "type的值......请求所有文件成功时。。。。" + event);
                        HappyShareUpdateFinishConfirm updateFinishConfirm = Json.from(s, HappyShareUpdateFinishConfirm.class);
                        String count = updateFinishConfirm.getCount();
                        // The count must be numeric; otherwise parseInt throws and the general
                        // catch ends handling before the confirmation is sent.
                        mMediaFinishNum = Integer.parseInt(count);
                        getUpdateFinishComfirm(count);
                        deleteOutCache();
                        long last_time = happyShareDB.getLastTime(String.valueOf(UserLogin.getAccountB().getUser_id()));
                        SPUtils.putLong("zxqsettings", String.valueOf(UserLogin.getAccountB().getUser_id()) + "track", last_time);
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();

            } catch (Exception e) {
                // Any other failure, such as a cast or a null inside the handlers, is logged with
                // its cmd id and the rest of this message is dropped.
                Log.e(TAG, "onReceiveMsgNotify cmd=" + i, e);
            }
        }

        @Override
        public void onReceiveFileNotify(TransferInfo transferInfo) {
            // Incoming file notifications are read but take no action.
            transferInfo.state();
            transferInfo.state();
        }
    };

    public ServiceStatusListener mServiceStatusListener = new ServiceStatusListener() {
        @Override
        public void serviceStoped() {
            // unregister can leave the manager null, so a stopped service gets a fresh instance
            // before it restarts with this same listener.
            if (carKitManager == null) {
                carKitManager = CarKitManager.getInstance(ZXQApplication.getContext());
            }
            carKitManager.startCarkitService(mServiceStatusListener);
        }

        @Override
        public void serviceStarted() {
            if (carKitManager != null) {
                // Both listeners are registered before login and connectToCar. Notifications that
                // follow the connect then reach mConnectionListener and mTransferStatusListener.
                carKitManager.registerConnectionStatusNotify(mConnectionListener);
                carKitManager.registerTransferStatusNotify(mTransferStatusListener);
                // Component id 1 is the one unregister later removes.
                carKitManager.registerComponent(1L);
                carKitManager.accountLogin(String.valueOf(UserLogin.getAccountB().getUser_id()), UserLogin.getAccountB().getToken());
                carKitManager.connectToCar(carKitManager.getConnectCar());

            }
        }

        @Override
        public void onUnregistered() {
            LogUtils.v("CarKitManager", "replace by other app");
        }
    };
    public CarKitManager carKitManager;
    public String mConnectedCarvin;
    /**
     * Set from the car's "startWebServer" reply and cleared by "stopWebServer".
     */
    public boolean isWebServerStarted = false;
    public String webServerIp;
    public int webServerPort;
    public String webServerToken;
    /**
     * Media counters for one pull. getUpdateFinishComfirm and resetData zero them, while
     * mMediaFinishNum keeps the car's last reported count.
     */
    public int mTotalMediaNum;
    public int mProgressMediaNum;
    public int mMediaFinishNum;
    /**
     * Media skips plus checkFileReq messages in the current pull; only resetData zeroes it.
     */
    public int mTotalFileCount;
    public Long mMediaLastTime;
    public Long mCleanCacheTime;
    /**
     * Highest accepted media time in the current pull. resetData writes it to preferences under
     * the user id.
     */
    public Long mMediaTempTime = 0l;
    public AuxiliaryUpgrade auxiliaryUpgrade = new AuxiliaryUpgrade();

    public static MsgCirculation getInstance() {
        return ourInstance;
    }

    public MsgCirculation() {
    }

    /**
     * Must run before messages arrive. It starts the service, whose start callback logs in and
     * connects, and it creates happyShareDB and the watchdog that the callbacks use.
     */
    public void installConnect() {
        isSendFileFinish = true;
        NetUtil.isNetWorkConnected(ZXQApplication.getContext());
        try {
            carKitManager = CarKitManager.getInstance(ZXQApplication.getContext());
            carKitManager.startCarkitService(mServiceStatusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        auxiliaryUpgrade.installCfg(ZXQApplication.getContext());
        happyShareDB = HappyShareDB.getInstance(ZXQApplication.getContext());
        UpdateValueChangeUtils.Bulider builder = new UpdateValueChangeUtils.Bulider();
        builder.setListener(new UpdateValueChangeUtils.VauleChangeListener() {
            // Called when the watchdog value has not changed for a full period. Trace: the first
            // timeout raises the count to 1 and resends, the second raises it to 2 and resends,
            // the third reaches 3 and stops the timer.
            @Override
            public void onNotVauleChange() {
                LogUtils.d(TAG, "onNotVauleChange:超时" + timeoutRetryIndex);
                timeoutRetryIndex++;
                if (timeoutRetryIndex < 3) {
                    if (sendFileInfo != null && mConnectedCarvin != null) {

                        // The upgrade path is retried first. getDownloadFilePath picks the same
                        // file again because its row has not been marked 15, and software_type 1
                        // is sent.
                        String downloadFilePath = getDownloadFilePath(mConnectedCarvin, resultCar);
                        sendFileToCar(downloadFilePath, 1);
                    } else if (sendPackageInfo != null && mConnectedCarvin != null && carKitManager != null) {
                        // When a map transfer handle is still held, the timeout cancels it with 5
                        // instead of resending. A later timeout, after a state 3 or 5 notification
                        // cleared the handle, does the resend.
                        if (mTransferInfo != null) {
                            carKitManager.cancelTransfer(mTransferInfo, 5);
                        } else {
                            String downloadFilePath = getDownloadFileMapPath(mConnectedCarvin, resultMapCar);
                            sendFileToCar(downloadFilePath, 3);
                        }
                    }
                } else {
                    if (updateValueChangeUtils != null) {
                        updateValueChangeUtils.stop();
                    }
                }
            }
        });
        // The period is 60000 ms, so a send that stalls for one minute counts as one timeout.
        builder.setTime(1000 * 60);
        updateValueChangeUtils = builder.create();

    }

    public void cirCulaDataing() {
        auxiliaryUpgrade.beginGetData();
    }


    /**
     * Stops the watchdog and the download service. The link is torn down only if the service is
     * running. The manager is nulled only on that path, so serviceStoped would otherwise reuse the
     * existing one.
     */
    public void unregister() {

        isSendFileFinish = true;
        if (updateValueChangeUtils != null) {
            updateValueChangeUtils.stop();
        }
        if (carKitManager != null) {
            isSendMapInfo = false;
            if (carKitManager.isServiceStarted()) {
                LogUtils.w("removeCar");
                carKitManager.accountLogout();
                carKitManager.unRegisterComponent(1L);
                carKitManager.removeAllConnectionStatusNotify();
                carKitManager.removeAllTransferStatusNotify();

                carKitManager.removeAllServiceStatusNotify();

                carKitManager = null;
            }
        }
        if (auxiliaryUpgrade != null) {
            auxiliaryUpgrade.stopDownloadService(ZXQApplication.getContext());
        }
    }

    /**
     * Walks resultMapCar.file_list and returns the first listed package that has a stored row for
     * this user and VIN and whose file exists; that package becomes sendPackageInfo. Rows whose
     * file is missing are reset to status 1 with progress 0. It returns "" when nothing is ready,
     * and sends a completion notice only if no listed name had a row at all.
     */
    public final String getDownloadFileMapPath(String vin, ResultCar resultCar) {

        String file_path = "";
        UserInfoB accountB = UserLogin.getAccountB();
        // Every guard returns "" without the notice, so sendFileToCar then simply stops the timer.
        if (resultCar == null || resultCar.file_list == null || vin == null || accountB == null || accountB.getUser_id() == 0) {
            return file_path;
        }
        String[] resultList = resultCar.file_list;
        boolean tanCanFinish = true;
        for (int i = 0; i < resultList.length; i++) {
            if (StringUtils.isEmpty(file_path)) {

                // Null entries were cleared after being confirmed or given up, so they are
                // skipped.
                if (resultList[i] != null) {
                    LogUtils.d(TAG+"resultList:" + resultList[i] + "--" + accountB.getUser_id() + "==vin==" + vin);
                    // remark1 joins the user id and the VIN as text. For example, user 42 with VIN
                    // "ABC" gives "42ABC", and the same key is used by the update and delete calls
                    // below.
                    MapUpdateMobileBean.DownloadPackageInfo savaPackageInfo = DownloadDao.getInstance(UIUtils.getContext()).queryOne("DownloadPackageInfo", MapUpdateMobileBean.DownloadPackageInfo.class, "remark1=? and file_name=?", new String[]{accountB.getUser_id() + vin, resultList[i]});
                    if (savaPackageInfo != null) {
                        LogUtils.d(TAG+"savaPackageInfo:" + savaPackageInfo.file_name);
                        File file = new File(Constant.DOWNLOADMAP_PATH + accountB.getUser_id() + "/" + vin + "/" + savaPackageInfo.file_name);
                        if (file.exists()) {
                            sendPackageInfo = savaPackageInfo;
                            tanCanFinish = false;
                            file_path = file.getAbsolutePath();
                            LogUtils.d(TAG+"savaPackageInfo：" + file_path);
                            break;
                        } else {
                            // A stored row with no file still counts as unfinished, so no
                            // completion notice goes out while it awaits download.
                            tanCanFinish = false;
                            ContentValues values = new ContentValues();
                            values.put("download_status", 1);
                            values.put("progress", 0);
                            DownloadDao.getInstance(ZXQApplication.getContext()).update("DownloadPackageInfo", values, "remark1=? and file_name=?", new String[]{accountB.getUser_id() + vin, savaPackageInfo.file_name});
                        }
                    }
                }
            }
        }
        LogUtils.d(TAG+"tanCanFinish：" + tanCanFinish);
        if (tanCanFinish) {
            SoftwareDownloadUtils.getInstance().sendUpgradePatch(UIUtils.getString(R.string.udpate_map_synch_car_title), UIUtils.getString(R.string.udpate_map_synch_car_finish), "userRunCar");
        }
        LogUtils.d(TAG+"file_path：" + file_path);

        return file_path;
    }

    /**
     * Runs after the car confirms an upgrade file. It reports stage 3 success and marks the row 15
     * so getDownloadFilePath passes over it, then deletes the local copy under the download path,
     * user id and VIN.
     */
    public final void delteSubCarDownloadFile() {
        if (sendFileInfo != null && mConnectedCarvin != null) {
            SoftwareDownloadUtils.feedbackUpdate(sendFileInfo.publish_seq_no, sendFileInfo.file_name, sendFileInfo.url, 3, true, 0, "transmission_finish");
            ContentValues values = new ContentValues();
            values.put("download_status", 15);
            DownloadDao.getInstance(ZXQApplication.getContext()).update("down_software_fileinfo_subfileinfo", values, "user_id=? and vin=? and md5=?", new String[]{"" + UserLogin.getAccountB().getUser_id(), mConnectedCarvin, sendFileInfo.md5});
            FileUtils.deleteFile(Constant.DOWNLOAD_PATH + UserLogin.getAccountB().getUser_id() + "/" + mConnectedCarvin + "/" + sendFileInfo.file_name);
        }

    }


    /**
     * The file is identified by sendPackageInfo, not by the filename argument, which is only
     * logged. Nulling the matching list entry makes getDownloadFileMapPath advance. If the
     * package's whole city is then synced, its city rows are removed.
     */
    public final void deleteSubCMapDownloadFile(String filename) {

        LogUtils.d(TAG+"resultMapCar" + resultMapCar);
        if (sendPackageInfo == null || mConnectedCarvin == null || resultMapCar == null) {
            return;
        }
        String[] fileList = resultMapCar.file_list;
        for (int i = 0; i < fileList.length; i++) {
            boolean equals = sendPackageInfo.file_name.equals(fileList[i]);
            if (fileList[i] != null && equals) {
                fileList[i] = null;
                break;
            }
        }
        LogUtils.d(TAG+"file_name:" + filename);
        ContentValues values = new ContentValues();
        values.put("download_status", 15);
        DownloadDao.getInstance(ZXQApplication.getContext()).update("DownloadPackageInfo", values, "remark1=? and file_name=?", new String[]{UserLogin.getAccountB().getUser_id() + mConnectedCarvin, sendPackageInfo.file_name});

        // Asked after the row is marked 15, so the package just confirmed counts toward the city
        // being finished.
        boolean queryCitySynchFinish = DownloadDao.getInstance(ZXQApplication.getContext()).queryCitySynchFinish(mConnectedCarvin, sendPackageInfo.cityParentCode);
        if (queryCitySynchFinish) {
            LogUtils.d(TAG+filename + "===同步完成");
            DownloadDao.getInstance(ZXQApplication.getContext()).deleteCity(sendPackageInfo.cityParentCode, UserLogin.getAccountB().getUser_id(), mConnectedCarvin, 15L, 100L);

        }
    }


    /**
     * The data value is the string "{}" rather than a nested object. The request is sent only when
     * the manager exists, as cmd 1000 on component 7.
     */
    public void startWebServer() {
        LogUtils.i(TAG, "fff startWebServer");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "request");
            jsonObject.put("cmd", "startWebServer");
            jsonObject.put("data", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (carKitManager != null) {
            carKitManager.sendMessage(7L, 1000, jsonObject.toString());
        }
    }

    /**
     * Reads ip, port and token from the reply's data object. If a field is missing, the fields
     * read before it keep their new values, the later ones keep old values and isWebServerStarted
     * stays unchanged.
     */
    public final void responseStartWebServer(JSONObject jsonObject) {

        try {
            jsonObject = jsonObject.getJSONObject("data");
            webServerIp = jsonObject.getString("ip");
            webServerPort = jsonObject.getInt("port");

            webServerToken = jsonObject.getString("token");
            isWebServerStarted = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The data object must be present; otherwise the exception leaves isWebServerStarted as it
     * was.
     */
    public final void responseStopWebServer(JSONObject jsonObject) {
        try {

            jsonObject.getJSONObject("data");
            isWebServerStarted = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns free space in whole megabytes. Example: 51200 available blocks of 4096 bytes give
     * 209715200 bytes, which is 200 MB. The media branch compares this against 100.
     */
    public final Long getMemoryInfo(File path) {

        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        stat.getBlockCount();
        long availaBlocks = stat.getAvailableBlocks();
        return availaBlocks * blockSize / 1024 / 1024;
    }


    /**
     * Orders trips by comparing the decimal text of their start times, so times with the same
     * number of digits sort oldest first.
     */
    public static class SortByTime implements Comparator {
        public int compare(Object a, Object b) {
            TrackRecord aa = (TrackRecord) a;
            TrackRecord bb = (TrackRecord) b;
            return String.valueOf(aa.getStartTime()).compareTo(String.valueOf(bb.getStartTime()));
        }
    }

    /**
     * Compares the decimal text of media times, which matches numeric order when the times have
     * equal digit counts.
     */
    class SortMediaByTime implements Comparator {
        public SortMediaByTime() {
        }

        public int compare(Object a, Object b) {
            MediaRecord aa = (MediaRecord) a;
            MediaRecord bb = (MediaRecord) b;
            return (aa.getTime() + "").compareTo(bb.getTime() + "");
        }
    }

    public final DownloadFileBean getDownloadFileBeanByVin(String vin) {
        DownloadFileBean vin1 = DownloadDao.getInstance(UIUtils.getContext()).queryDownLoadFile("vin=?", new String[]{vin});
        return vin1;
    }




    /**
     * Builds an offer from the stored download record for the connected VIN. It copies the package
     * fields and maps every file and sub-file entry into send types, then sends the JSON on
     * component 5. It returns with nothing sent when the VIN is empty, no record exists or the
     * manager is null.
     */
    public final void sendVersionInfo() {
        LogUtils.w("mConnectedCarvin:" + mConnectedCarvin);
        if (StringUtils.isEmpty(mConnectedCarvin)) {
            return;
        }
        DownloadFileBean downloadFileBeanByVin = getDownloadFileBeanByVin(mConnectedCarvin);
        if (downloadFileBeanByVin == null || downloadFileBeanByVin.data == null) {
            return;
        }
        String internal_version = downloadFileBeanByVin.data.internal_version;
        String description = downloadFileBeanByVin.data.description;
        String description_detail = downloadFileBeanByVin.data.description_detail;
        String publish_seq_no = downloadFileBeanByVin.data.publish_seq_no;
        boolean force_update = downloadFileBeanByVin.data.force_update;
        long software_type = downloadFileBeanByVin.data.software_type;
        String version = downloadFileBeanByVin.data.version;
        String download_path = downloadFileBeanByVin.data.download_path;
        long package_type = downloadFileBeanByVin.data.package_type;
        String file_size = "" + downloadFileBeanByVin.data.package_size / 1024 / 1024;
        String encryption_key = downloadFileBeanByVin.data.encryption_key;

        ArrayList<DownloadFileBean.FileInfo> list_file_list = downloadFileBeanByVin.data.file_list;
        ArrayList<VersionInfo.SendFileInfo> file_list = new ArrayList<>();
        // Each file carries its name and md5 plus a copy of every sub-file's number, name, size,
        // md5 and url.
        for (int i = 0; i < list_file_list.size(); i++) {

            DownloadFileBean.FileInfo fileInfo = list_file_list.get(i);
            VersionInfo.SendFileInfo sendFileInfo = new VersionInfo.SendFileInfo();
            sendFileInfo.file_name = fileInfo.file_name;
            sendFileInfo.md5 = fileInfo.md5;
            ArrayList<DownloadFileBean.SubFileInfo> sub_file_list = fileInfo.sub_file_list;
            ArrayList<VersionInfo.SendSubFileInfo> send_sub_file_list = new ArrayList<>();

            for (int j = 0; j < sub_file_list.size(); j++) {
                VersionInfo.SendSubFileInfo sendSubFileInfo = new VersionInfo.SendSubFileInfo();
                sendSubFileInfo.file_no = sub_file_list.get(j).file_no;
                sendSubFileInfo.file_name = sub_file_list.get(j).file_name;
                sendSubFileInfo.file_size = sub_file_list.get(j).file_size;
                sendSubFileInfo.md5 = sub_file_list.get(j).md5;
                sendSubFileInfo.url = sub_file_list.get(j).url;
                send_sub_file_list.add(sendSubFileInfo);

            }
            sendFileInfo.sub_file_list = send_sub_file_list;
            file_list.add(sendFileInfo);
        }

        UserLogin.getAccountB().getUser_id();
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.package_type = package_type;
        versionInfo.version = version;
        versionInfo.internal_version = internal_version;
        versionInfo.description = description;
        versionInfo.description_detail = description_detail;
        // The boolean becomes the string "1" or "0" in the message.
        versionInfo.force_update = force_update ? "1" : "0";
        versionInfo.publish_seq_no = publish_seq_no;
        versionInfo.download_path = download_path;
        versionInfo.encryption_key = encryption_key;
        versionInfo.file_list = file_list;

        SendVersionInfo sendVersionInfo = new SendVersionInfo();
        sendVersionInfo.software_type = software_type;
        sendVersionInfo.setLoginUserID(UserLogin.getAccountB().getUser_name());
        sendVersionInfo.setVersionInfo(versionInfo);
        sendVersionInfo.setSoftware_type(software_type);
        String versionJson = Json.to(sendVersionInfo);
        if (carKitManager == null) {
            return;
        }
        LogUtils.d(TAG, "versionJson:" + versionJson);
        carKitManager.sendMessage(5L, versionJson);

    }

    /**
     * Pushes one file to the car on component 5. An empty path or a missing or directory path
     * stops the watchdog, which ends a sending run. A zero-length file sends nothing and leaves
     * the timer untouched.
     */
    public final void sendFileToCar(String filePath, int software_type) {
        try {
            if (filePath == null || "".equals(filePath)) {
                if (updateValueChangeUtils != null) {
                    updateValueChangeUtils.stop();
                }
                return;
            }
            File file = new File(filePath);
            if (file.exists() && !file.isDirectory()) {

                if (file.isFile()) {
                    long length = file.length();
                    if (length > 0) {

                        LogUtils.d(TAG, "file.getAbsolutePath():" + file.getAbsolutePath());

                        if (sendFileInfo != null) {
                            // Stage 2 feedback is reported for the upgrade sub-file whenever one
                            // is held, even on map sends.
                            SoftwareDownloadUtils.feedbackUpdate(sendFileInfo.publish_seq_no, sendFileInfo.file_name, sendFileInfo.url, 2, true, 0, "start%20transmission");
                        }
                        // The timer restarts only at the start of a run, when change_value is 0.
                        // Later files in the same run keep the running timer and timeout count.
                        // Afterwards change_value is 1 because setValue takes 0 and then
                        // increments.
                        if (updateValueChangeUtils != null&&change_value==0) {
                            timeoutRetryIndex=0;
                            change_value = 0;
                            updateValueChangeUtils.stop();
                            updateValueChangeUtils.start();
                            updateValueChangeUtils.setValue(change_value++);
                        }
                        String attachInfo = "attachInfo";
                        // Map packages carry a JSON tag {"software_type":3,"data_type":1}; other
                        // types carry the literal text "attachInfo".
                        if (software_type == 3) {
                            attachInfo = "{\"software_type\":" + software_type + ",\"data_type\":" + 1 + "}";
                        }

                        carKitManager.sendFile(5, file.getAbsolutePath(), attachInfo);

                    }
                }
            } else {
                if (updateValueChangeUtils != null) {
                    updateValueChangeUtils.stop();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }



    /**
     * Walks resultCar.file_list and looks up each name's sub-file row for the VIN. Rows at 15 are
     * skipped. A status 7 row with its file present becomes sendFileInfo and its path is returned.
     * A status 7 row whose file is gone is reset to 2. The dialog appears only when every listed
     * row was 15 or missing.
     */
    public final String getDownloadFilePath(String vin, ResultCar resultCar) {
        String file_filePath = "";

        if (resultCar == null || resultCar.file_list == null || resultCar.file_list.length == 0 || vin == null) {
            return file_filePath;
        }
        DownloadFileBean downloadFileBeanByVin = getDownloadFileBeanByVin(vin);
        if (downloadFileBeanByVin.data == null) {
            return file_filePath;
        }
        String[] resultList = resultCar.file_list;
        ArrayList<DownloadFileBean.FileInfo> list_file_list = downloadFileBeanByVin.data.file_list;
        boolean tanCanFinish = true;
        for (int i = 0; i < resultList.length; i++) {
            if (StringUtils.isEmpty(file_filePath)) {
                LogUtils.w("resultList:" + resultList[i]);
                DownloadFileBean.SubFileInfo subFileInfo = DownloadDao.getInstance(UIUtils.getContext()).queryOne("down_software_fileinfo_subfileinfo", DownloadFileBean.SubFileInfo.class, "vin=? and file_name=?", new String[]{vin, resultList[i]});
                if (subFileInfo != null) {
                    LogUtils.w("subFileInfo:" + subFileInfo.file_name);
                    // 15: already synced to the car
                    if (subFileInfo.download_status != 15) {
                        if (subFileInfo.download_status == 7) {
                            // Files live under the download path, then the user id, VIN and file
                            // name, the same layout delteSubCarDownloadFile deletes from.
                            File file = new File(Constant.DOWNLOAD_PATH + UserLogin.getAccountB().getUser_id() + "/" + vin + "/" + subFileInfo.file_name);
                            LogUtils.w("file_name:" + subFileInfo.file_name);
                            if (file.exists()) {
                                sendFileInfo = subFileInfo;
                                tanCanFinish = false;
                                file_filePath = file.getAbsolutePath();
                                LogUtils.w("sendFileInfo：" + file_filePath);
                                break;
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("download_status", 2);
                                values.put("progress", 0);
                                DownloadDao.getInstance(ZXQApplication.getContext()).update("down_software_fileinfo_subfileinfo", values, "user_id=? and vin=? and md5=?", new String[]{"" + UserLogin.getAccountB().getUser_id(), mConnectedCarvin, subFileInfo.md5});
                            }
                        }
                        // Any row not yet at 15, whatever its status, blocks the completion
                        // dialog.
                        tanCanFinish = false;
                    }
                }
            }
        }
        LogUtils.w("tanCanFinish：" + tanCanFinish);
        if (tanCanFinish) {
            showYesRunCarDialog("升级包同步完成", "系统升级包同步完毕，自动删除手机内升级包数据，为您释放有效空间");
        }
        LogUtils.w("file_path：" + file_filePath);
        return file_filePath;
    }

    /**
     * The message goes to the dialog route as JSON with type "userRunCar".
     */
    public void showYesRunCarDialog(String title, String content) {
        MessageBase messageBase = new MessageBase();
        messageBase.setMsg_title(title);
        messageBase.setMsg_content(content);
        messageBase.setMsg_type("userRunCar");
        Router.route("zxq://mc/dialog", Json.to(messageBase));

    }

    /**
     * Prepares a new run. For each name the car still wants whose row is already 15, the row is
     * set back to 7 when the file is on disk or to 2 when it is not, with progress 0.
     * getDownloadFilePath can then pick it up again.
     */
    public final void initSendDownLoadFile(String vin, ResultCar resultCar) {
        if (resultCar == null || resultCar.file_list == null || vin == null) {
            return;
        }
        DownloadFileBean downloadFileBeanByVin = getDownloadFileBeanByVin(vin);
        if (downloadFileBeanByVin.data == null) {
            return;
        }
        String[] resultList = resultCar.file_list;
        for (int i = 0; i < resultList.length; i++) {

            DownloadFileBean.SubFileInfo subFileInfo = DownloadDao.getInstance(UIUtils.getContext()).queryOne("down_software_fileinfo_subfileinfo", DownloadFileBean.SubFileInfo.class, "vin=? and file_name=?", new String[]{vin, resultList[i]});
            if (subFileInfo != null) {
                if (subFileInfo.download_status == 15) {
                    File file = new File(Constant.DOWNLOAD_PATH + UserLogin.getAccountB().getUser_id() + "/" + Framework.getAccountInject().getVin() + "/" + subFileInfo.file_name);
                    LogUtils.w("file_name:" + subFileInfo.file_name);
                    if (!file.exists()) {
                        LogUtils.w("file.exists:" + subFileInfo.file_name);
                        ContentValues values = new ContentValues();
                        values.put("download_status", 2);
                        values.put("progress", 0);
                        DownloadDao.getInstance(ZXQApplication.getContext()).update("down_software_fileinfo_subfileinfo", values, "user_id=? and vin=? and md5=?", new String[]{"" + UserLogin.getAccountB().getUser_id(), mConnectedCarvin, subFileInfo.md5});

                    } else {
                        LogUtils.w("--" + subFileInfo.file_name);
                        ContentValues values = new ContentValues();
                        values.put("download_status", 7);
                        values.put("progress", 0);
                        DownloadDao.getInstance(ZXQApplication.getContext()).update("down_software_fileinfo_subfileinfo", values, "user_id=? and vin=? and md5=?", new String[]{"" + UserLogin.getAccountB().getUser_id(), mConnectedCarvin, subFileInfo.md5});

                    }
                }
            }
        }
    }


    /**
     * Offers map packages to the car. The query takes package rows for this user and VIN joined to
     * city rows whose parentCode and adcode prefix the file name, keeps cities with status 7, and
     * orders them by priority ascending, then file name descending. It sends with software_type 3
     * on component 5, and sends nothing if no row matches.
     */
    public final void sendMapVersionInfo(String carvin) {
        if (StringUtils.isEmpty(carvin)) {
            return;
        }


        SendVersionInfo sendVersionInfo = new SendVersionInfo();
        MapVersionInfo mapVersionInfo = new MapVersionInfo();
        mapVersionInfo.data_type = 1;
        String sql = "select mc.adcode adcode,mp.oldAdcode oldAdcode,mp.file_name fileName," +
                "mp.version version,mp.fileType fileType,mp.size size,mp.topSize topSize," +
                "mp.md5 md5,mp.url url,mc.priority priority" +
                " from DownloadPackageInfo mp left join" +
                " MapCity mc on mp.file_name like mc.parentCode||'_'||mc.adcode||'_%' and mc.remark1=mp.remark1 " +
                "" +
                " where  mc.download_status=? and mp.remark1=?  order by mc.priority asc,mp.file_name desc";

        // The second argument is the same user id and VIN key used for remark1 elsewhere.
        ArrayList<MapVersionInfo.SendPackageInfo> sendPackageInfoList = (ArrayList<MapVersionInfo.SendPackageInfo>) DownloadDao.getInstance(ZXQApplication.getContext()).rawQuery(MapVersionInfo.SendPackageInfo.class, sql, new String[]{"7", UserLogin.getAccountB().getUser_id() + carvin});
        mapVersionInfo.data = sendPackageInfoList;
        if (mapVersionInfo.data == null || mapVersionInfo.data.size() == 0) {
            return;
        }
        sendVersionInfo.setLoginUserID(UserLogin.getAccountB().getUser_name());
        sendVersionInfo.software_type = 3L;
        sendVersionInfo.setVersionInfo(mapVersionInfo);

        String sendVersionInfoStr = Json.to(sendVersionInfo);
        if (carKitManager == null) {
            return;
        }
        LogUtils.d(TAG, "sendMapVersionInfo:" + sendVersionInfoStr);
        carKitManager.sendMessage(5L, sendVersionInfoStr);

    }

    /**
     * Handles the car's verdict on one pushed file. On "ok" the finished file is cleared and the
     * next is sent. On "nok" the same file is resent until the third consecutive failure, which
     * stops the timer and reports an error. For maps, that failed file is also dropped and sending
     * continues.
     */
    public final void responseSyncFinished(String str, JSONObject jsonObject) throws JSONException {
        int software_type = 0;
        if (jsonObject.has("software_type")) {
            Object result = jsonObject.get("software_type");
            // The cast requires software_type to arrive as a JSON integer; a string value throws
            // and ends in the caller's general catch.
            software_type = (int) result;

        }
        String reason = "";
        if (jsonObject.has("reason")) {
            Object result = jsonObject.get("reason");
            reason = (String) result;

        }
        // result is required; without it get throws JSONException to the caller.
        Object result = jsonObject.get("result");
        String value = (String) result;
        if (value != null) {
            LogUtils.w("result:" + value);
            if ("ok".equalsIgnoreCase(value)) {
                if (software_type == 1) {
                    md5ErrorRetryIndex = 0;
                    delteSubCarDownloadFile();
                    LogUtils.d(TAG, "升级包删除成功");

                    // The row just set to 15 is skipped, so the next pending file is picked. When
                    // none is left the empty path stops the timer.
                    String downloadFilePath = getDownloadFilePath(mConnectedCarvin, resultCar);
                    sendFileToCar(downloadFilePath, software_type);
                } else if (software_type == 3) {
                    Object result2 = jsonObject.get("file_name");
                    String filename = (String) result2;
                    md5ErrorRetryIndex = 0;
                    // Map success also clears the timeout count, while the upgrade branch keeps
                    // it.
                    timeoutRetryIndex = 0;
                    deleteSubCMapDownloadFile(filename);
                    LogUtils.d(TAG, "升级包删除成功");
                    String downloadFileMapPath = getDownloadFileMapPath(mConnectedCarvin, resultMapCar);
                    sendFileToCar(downloadFileMapPath, software_type);

                }
            } else if ("nok".equalsIgnoreCase(value)) {
                md5ErrorRetryIndex++;

                if (md5ErrorRetryIndex < 3) {
                    if (software_type == 1) {
                        String downloadFilePath = getDownloadFilePath(mConnectedCarvin, resultCar);
                        sendFileToCar(downloadFilePath, software_type);

                    } else if (software_type == 3 && "1".equals(reason)) {
                        String downloadFileMapPath = getDownloadFileMapPath(mConnectedCarvin, resultMapCar);
                        sendFileToCar(downloadFileMapPath, software_type);
                    }
                } else {
                    md5ErrorRetryIndex = 0;
                    if (updateValueChangeUtils != null) {
                        // Zeroing change_value makes the next sendFileToCar start a fresh timer
                        // run.
                        change_value = 0;
                        updateValueChangeUtils.stop();
                    }
                    if (software_type == 1) {
                        if (sendFileInfo != null) {
                            SoftwareDownloadUtils.feedbackUpdate(sendFileInfo.publish_seq_no, sendFileInfo.file_name, sendFileInfo.url, 3, false, 0, "error_transmission");
                        }
                    } else if (software_type == 3) {
                        if (sendPackageInfo != null && resultMapCar != null) {
                            // The map error report includes the raw reply text after a colon.
                            SoftwareDownloadUtils.feedbackUpdate(sendPackageInfo.cityParentCode, sendPackageInfo.file_name, sendPackageInfo.url, 3, false, 0, "error_transmission"+":"+str);
                            String[] fileList = resultMapCar.file_list;
                            for (int i = 0; i < fileList.length; i++) {
                                if (fileList[i] == null) {
                                    continue;
                                }
                                boolean equals = sendPackageInfo.file_name.equals(fileList[i]);
                                if (equals) {
                                    // Dropping the failed name lets the following
                                    // getDownloadFileMapPath skip it and send the next package.
                                    fileList[i] = null;
                                    break;
                                }
                            }
                            String downloadFileMapPath = getDownloadFileMapPath(mConnectedCarvin, resultMapCar);
                            sendFileToCar(downloadFileMapPath, software_type);
                        }
                    }
                }

            }

        }
    }

    /**
     * Handles the car's answer to a version offer. The reply is stored as resultCar or
     * resultMapCar, and on "OK" the first file is pushed. For upgrades, initSendDownLoadFile first
     * re-queues rows already marked 15. Any other software_type is ignored.
     */
    public final void responseSendVersionInfo(int i, String str, JSONObject jsonObject) throws org.json.JSONException {
        int software_type = 0;
        if (jsonObject.has("software_type")) {
            software_type = (int) jsonObject.get("software_type");
        }

        // 1: car upgrade package, 3: map package
        if (software_type == 1) {
            resultCar = Json.from(str, ResultCar.class);
            if (resultCar == null) {
                return;
            }
            LogUtils.w("cmd==" + i + " --resultCar:" + resultCar.result);
            if ("OK".equalsIgnoreCase(resultCar.result)) {
                try {
                    initSendDownLoadFile(mConnectedCarvin, resultCar);
                    String downloadFilePath = getDownloadFilePath(mConnectedCarvin, resultCar);
                    sendFileToCar(downloadFilePath, software_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (software_type == 3) {
            resultMapCar = Json.from(str, ResultCar.class);
            if (resultMapCar == null) {
                return;
            }
            LogUtils.w("cmd==" + i + " --resultCar:" + resultMapCar.result);
            if ("OK".equalsIgnoreCase(resultMapCar.result)) {
                try {
                    String downloadFilePath = getDownloadFileMapPath(mConnectedCarvin, resultMapCar);
                    sendFileToCar(downloadFilePath, software_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }


    }

    /**
     * Asks the car for the picture table of one trip on component 7. Replies with a mediaRecord
     * key are handled in onReceiveMsgNotify.
     */
    public final void getMediaDataFromCar(int id) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "command");
            jsonObject1.put("execute", "query");
            jsonObject1.put("table", "picture");
            jsonObject1.put("travelId", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        carKitManager.sendMessage(7L, jsonObject1.toString());
        LoggerUtils.d(TAG, "请求多媒体数据:" + jsonObject1.toString());
    }

    /**
     * Keeps the text after the last "/" and removes colons. For example, "/a/b/12:30.jpg" gives
     * "1230.jpg", and a path with no "/" keeps the whole string because lastIndexOf returns -1.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        String filename = pathandname.substring(start + 1);
        try {
            filename = filename.replace(":", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Requests one file on component 7. isLast is 1 only for the final trip's track file; media
     * requests always pass 0.
     */
    public final void getFileFromCar(String filePath, int isLast) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "command");
            jsonObject1.put("execute", "getFile");
            jsonObject1.put("filePath", filePath);
            jsonObject1.put("isLast", isLast);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String oo = jsonObject1.toString();

        carKitManager.sendMessage(7L, oo);
        LoggerUtils.d(TAG, "请求多媒体文件:" + oo);
    }

    /**
     * Confirms a file the car announced by echoing its name and status; the msg argument is not
     * put into the reply.
     */
    public final void getCheckFileReq(String file, String status, String msg) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "handShake");
            jsonObject1.put("event", "checkFileConfirm");
            jsonObject1.put("file", file);
            jsonObject1.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        carKitManager.sendMessage(7L, jsonObject1.toString());
        LoggerUtils.d(TAG, "向车机返回了文件传送状态:" + jsonObject1.toString());
    }

    /**
     * Asks for one trip's POI table, built like the media query.
     */
    public final void getPoiDataformCar(int id) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "command");
            jsonObject1.put("execute", "query");
            jsonObject1.put("table", "poi");
            jsonObject1.put("travelId", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carKitManager.sendMessage(7L, jsonObject1.toString());
        LoggerUtils.d(TAG, "请求Poi数据:" + jsonObject1.toString());
    }


    /**
     * Tells the car that a file has arrived; it is sent for every fileCompleteReq before the
     * completion test runs.
     */
    public final void getCompleteComfirm(String file) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "handShake");
            jsonObject1.put("event", "fileCompleteConfirm");
            jsonObject1.put("file", file);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        carKitManager.sendMessage(7L, jsonObject1.toString());
        LoggerUtils.d(TAG, "向车机确认文件传输完毕:" + jsonObject1.toString());
    }

    /**
     * Confirms the car's final count and marks pulling as finished. It broadcasts
     * synchronization_data and zeroes the media counters, but leaves mTotalFileCount and mCountPoi
     * to resetData.
     */
    public final void getUpdateFinishComfirm(String count) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", "handShake");
            jsonObject1.put("event", "updateFinishConfirm");
            jsonObject1.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carKitManager.sendMessage(7L, jsonObject1.toString());
        isSendFileFinish = true;
        LoggerUtils.d(TAG, "向车机确认所有文件传输完毕:" + jsonObject1.toString());
        Intent intent = new Intent("org.calderel.teleri");
        intent.putExtra("synchronization_data", true);
        UIUtils.getContext().sendBroadcast(intent);
        mTotalMediaNum = 0;
        mProgressMediaNum = 0;
    }


    /**
     * Sorts the user's trips by start time and queues their ids oldest first. It adds up the app
     * cache, external cache and the user's media folder in MB. While that total exceeds the
     * configured limit (1024 by default, -1 disables trimming), it deletes the next oldest trip's
     * files and row. Example: limit 1024 and 1100 in use; freeing 50 leaves 1050, then freeing 40
     * leaves 1010 and stops.
     */
    public final void deleteOutCache() {
        List<Integer> startTimes = new ArrayList<Integer>();
        List<TrackRecord> list = happyShareDB.loadUserAllTrackRecords(String.valueOf(UserLogin.getAccountB().getUser_id()));
        Collections.sort(list, new SortByTime());
        for (int i = 0; i < list.size(); i++) {
            LoggerUtils.d(TAG, "All track start time:" + i + "..." + list.get(i).getStartTime());
            startTimes.add(list.get(i).getId());
        }
        try {
            int settingCache = SPUtils.getInt("zxqsettings", "cache_size", 1024);

            // SystemSettingActivity.getTotalCacheSize(context, 0) (still in pending/) counts these same folders.
            android.content.Context c = ZXQApplication.getContext();
            long totalCache = folderSize(c.getCacheDir()) + folderSize(c.getExternalCacheDir())
                    + folderSize(new File(Constant.happyShareMeidaPath + "/" + UserLogin.getAccountB().getUser_id()));
            double currentCache = totalCache / 1024.00 / 1024.00;
            LoggerUtils.d(TAG, "settingCache:" + settingCache + "///currentCache:" + currentCache);
            boolean flag = true;
            double deleteFileSize = 0;
            int deleteTime = 0;
            while (flag) {
                if (currentCache > settingCache && settingCache != -1) {
                    // The lastIndex preference is written only when at least one trip is about to
                    // be deleted.
                    SPUtils.putString("zxqsettings", "lastIndex", ZXQApplication.getContext().getString(R.string.last_index_cover));
                    deleteFileSize = deleteOutOfChcae(startTimes, list, deleteTime, 0);
                    currentCache = currentCache - deleteFileSize;
                    // If trips run out while still over the limit, the index passes the list end,
                    // the get throws and the catch ends the loop.
                    happyShareDB.removeTrackRecord(startTimes.get(deleteTime));
                    deleteTime++;
                } else {
                    Log.d(TAG, "currentCache1:" + currentCache);
                    flag = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null path, or one that lists no children, counts as 0; subfolders are summed recursively.
     */
    public static long folderSize(File file) {
        File[] files = file == null ? null : file.listFiles();
        long size = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            size += files[i].isDirectory() ? folderSize(files[i]) : files[i].length();
        }
        return size;
    }

    /**
     * Frees one trip. Its .jpg media are deleted and unlisted, and its .mp4 media are removed
     * together with the same-named .jpg under temp/. Files with other endings are kept. The trip's
     * start-time .track file is then deleted. The sizes from FormetFileSize are summed into the
     * returned amount, which deleteOutCache subtracts from its total.
     */
    public final double deleteOutOfChcae(List<Integer> startTimes, List<TrackRecord> list, int deleteTime, double deleteFileSize) {
        if (startTimes != null && startTimes.size() > 0) {
            List<MediaRecord> mediaRecords = happyShareDB.loadMediaRecord(startTimes.get(deleteTime), String.valueOf(UserLogin.getAccountB().getUser_id()));
            for (MediaRecord mm : mediaRecords) {
                String localPath = mm.getLocalPath();
                File f = new File(localPath);
                // Only existing regular files are counted and deleted; rows whose files are
                // already gone stay in the database.
                if (f.isFile()) {
                    if (localPath.endsWith(".jpg")) {
                        double fileMb = FileUtils.FormetFileSize(f.length(), 3);
                        deleteFileSize = fileMb + deleteFileSize;
                        Log.d(TAG, "file image size mb:" + fileMb);
                        f.delete();
                        happyShareDB.removeMediaRecord(localPath);
                    } else if (localPath.endsWith(".mp4")) {
                        String fileNameWithoutSuffix = ZXQUtils.getFileNameWithoutSuffix(localPath);
                        String filePath = Constant.happyShareMeidaPath + "/" + String.valueOf(UserLogin.getAccountB().getUser_id()) + "/temp/" + fileNameWithoutSuffix + ".jpg";
                        File fileImage = new File(filePath);
                        double fileMb = FileUtils.FormetFileSize(f.length() + fileImage.length(), 3);
                        deleteFileSize = fileMb + deleteFileSize;
                        Log.d(TAG, "file media size mb:" + fileMb);
                        f.delete();
                        fileImage.delete();
                        happyShareDB.removeMediaRecord(localPath);
                    }

                }
            }
        }
        long startTime = list.get(deleteTime).getStartTime();
        String filePath = Constant.happyShareMeidaPath + "/" + UserLogin.getAccountB().getUser_id() + "/" + startTime + ".track";
        File file = new File(filePath);
        if (file.exists()) {
            double fileMb = FileUtils.FormetFileSize(file.length(), 3);
            deleteFileSize = fileMb + deleteFileSize;
            file.delete();
        }
        Log.d(TAG, "deleteFileSize:" + deleteFileSize);
        return deleteFileSize;
    }

    /**
     * Clears all pull counters. With status 1 it also sends the global and local sync broadcasts
     * and stores mMediaTempTime under the bare user id key; other status values only reset the
     * counters.
     */
    public final void resetData(int status) {
        mTotalFileCount = 0;
        mCountPoi = 0;
        isSendFileFinish = true;
        mTotalMediaNum = 0;
        mProgressMediaNum = 0;
        if (status == 1) {
            Intent intent = new Intent("org.calderel.teleri");
            intent.putExtra("synchronization_data", true);
            UIUtils.getContext().sendBroadcast(intent);

            Intent intentt = new Intent("shared.broadcast.action");
            LocalBroadcastManager.getInstance(ZXQApplication.getContext()).sendBroadcast(intentt);
            SPUtils.putLong("zxqsettings", String.valueOf(UserLogin.getAccountB().getUser_id()), mMediaTempTime);
            LoggerUtils.d(TAG, "向车机确认所有文件传输完毕:");
        }

    }


}
