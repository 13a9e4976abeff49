/*
 * Drives the album sync screen as one shared presenter. It registers connection and data callbacks
 * on AlbumSyncManager, turns each into one of the integer states below and reports it to the view.
 * init must run first, because it sets the view, the sync manager and the OkHttp client that later
 * calls rely on. checkStatus asks for the album list after the last synced id; the list arrives in
 * onGetDataSuccess and feeds startSync. startSync downloads each item on an IO thread, stores each
 * saved id, and reports the outcome in one final callback; stopSync and destroy end the loop
 * through isStopped.
 */
package org.calderel.teleri.album

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log

import com.cyderen.sdk.core.utils.OkIOUtil

import io.reactivex.functions.Action

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.calderel.teleri.R
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.NetUtil
import org.calderel.teleri.core.utils.SdcardUtil
import org.calderel.teleri.core.utils.SettingsUtil
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.ui.utils.AppUtils

class AlbumPresenter private constructor(): AlbumContract.Presenter {

    /**
     * INSTANCE is created the first time the companion's instance getter reads it; the private
     * constructor leaves that as the only way to get a presenter.
     */
    private object Holder {
        val INSTANCE = AlbumPresenter()
    }

    /**
     * For example "2/5" after the second of five files is saved.
     */
    override var syncProcess = ""
    /**
     * 当前连接状态
     */
    private var currentState = NOT_CONNECT_VEHICLE
    /**
     * Starts at NOT_CONNECT_VEHICLE; checkStatus and clickedSync branch on it, and checkStatus
     * also compares it numerically with READY_TO_SYNC.
     */
    private lateinit var albumView: AlbumContract.View
    private lateinit var albumSyncManager: AlbumSyncManager
    /**
     * Set true only by the SYNC_ERROR and CONNECT_WEB_SERVER_FAILED retry clicks, cleared by init
     * and stopSync, and read in onGetDataSuccess.
     */
    private var autoStart = false  // 如果连接车端wifi失败，之后重新连接wifi后自动进行同步操作。
    /**
     * Latest list from onGetDataSuccess; startSync sums its sizes and downloads its items in
     * order.
     */
    private var mAlbumListBean: AlbumListBean? = null
    /**
     * Item count of that list, or 0 when the list or its data is null; it is the denominator of
     * syncProcess and the base for the files-left count on failure.
     */
    private var totalToSync = 0
    private var isSyncing = false
    /**
     * Checked before each download; set by stopSync and destroy, and reset at the start of each
     * startSync.
     */
    private var isStopped = false

    fun setCurrentState(currentState: Int) {
        this.currentState = currentState
    }

    override fun getCurrentStatus(): Int {
        return currentState
    }

    /**
     * albumView, albumSyncManager and okHttpClient are lateinit and set only here, so this must
     * run before any other method. Both listeners are registered before connectToVehicle is
     * called.
     */
    override fun init(_albumView: AlbumContract.View) {
        LogUtils.i(TAG, "init")
        albumView = _albumView
        autoStart = false
        albumView.setPresenter(this)
        albumSyncManager = AlbumSyncManager.getInstance()
        // The completion lambda passed here is empty.
        albumSyncManager.init(ContextPool.getApplication()) {
        }

        //建立连接，第一个连接车端的回调；第二个出现连接错误，需要提示，并有需要重连的机会
        albumSyncManager.setAlbumSyncHandler(object : AlbumSyncManager.CompletionHandler {
            /**
             * 账户一致，进入json请求，视图更新，进度条更新
             */
            override fun onConnectWithSameAccount() {
                LogUtils.d(TAG, "正确连上车机wifi,开始发起相册文件请求")
                albumView.connectState(CONNECT_WITHIN_THE_SAME_WIFI, getWifiSSID())
                setCurrentState(CONNECT_WITHIN_THE_SAME_WIFI)
                // The state is already 8 here, which passes both checks in checkStatus, so the
                // list request is sent at once.
                checkStatus()
            }

            override fun onDifferentAccount() {
                LogUtils.d(TAG, "账户不一致")
                albumView.connectState(CONNECT_BUT_WITHIN_DIFF_WIFI, getWifiSSID())
                // No request follows; checkStatus would return early for state 2 anyway.
                setCurrentState(CONNECT_BUT_WITHIN_DIFF_WIFI)
            }

            override fun onServiceDisConnected() {
                LogUtils.d(TAG, "carkit service die")
                albumView.connectState(CONNECT_ERROR, getWifiSSID())
                setCurrentState(CONNECT_ERROR)
            }

            override fun onSocketDisConnected() {
                LogUtils.d(TAG, "carkit service socket connect failed")
                albumView.connectState(CONNECT_ERROR, getWifiSSID())
                setCurrentState(CONNECT_ERROR)
            }

            override fun onWebServerTimeOut() {
                // web server 连接失败
                LogUtils.d(TAG, "carkit service web server start time out")
                albumView.connectState(CONNECT_WEB_SERVER_FAILED, getWifiSSID())
                setCurrentState(CONNECT_WEB_SERVER_FAILED)
            }

        })
        // getData 的回调
        albumSyncManager.setDataTransferListener(object : AlbumSyncManager.DataTransferListener {
            // Unlike the other callbacks this passes null instead of the SSID; from SYNC_ERROR a
            // click retries with autoStart on.
            override fun onGetDataFailure() {
                LogUtils.d(TAG, "获取相册数量接口失败")
                setCurrentState(SYNC_ERROR)
                albumView.connectState(SYNC_ERROR, null)
            }

            override fun onGetDataLoading() {
                LogUtils.d(TAG, "onGetDataLoading")
                // While this state holds, checkStatus returns early and clickedSync only shows a
                // toast.
                setCurrentState(STATE_LOADING_DATA)
                albumView.connectState(STATE_LOADING_DATA, getWifiSSID())
            }

            override fun onGetDataSuccess(albumListBean: AlbumListBean?) {
                LogUtils.d(TAG, "onGetDataSuccess")
                mAlbumListBean = albumListBean
                LogUtils.i(TAG, albumListBean?.count.toString())
                setCurrentState(READY_TO_SYNC)
                albumView.connectState(READY_TO_SYNC, getWifiSSID())
                // For example a 12-item list gives totalToSync 12; an empty or null list gives 0,
                // which also blocks the auto start below.
                totalToSync = albumListBean?.data?.size ?: 0
                LogUtils.d(TAG, "totalToSync = $totalToSync")
                albumView.syncPrepared(totalToSync)
                // autoStart is set only by retries from an error state, so a normal connect stops
                // at READY_TO_SYNC and waits for a click.
                if (autoStart && totalToSync > 0) {
                    startSync()
                }
            }
        })

        // A failure to connect is only logged; the state below is then set from the Wi-Fi check
        // alone.
        try {
            albumSyncManager.connectToVehicle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AlbumSyncManager.isWiFiConnectedCar()) {
            LogUtils.d(TAG, "没连上车机wifi")
            albumView.connectState(NOT_CONNECT_VEHICLE, null)
            currentState = NOT_CONNECT_VEHICLE
        } else {
            albumView.connectState(STATE_LOADING_DATA, null)
            currentState = STATE_LOADING_DATA
        }
        initRetrofit()
    }


    private lateinit var okHttpClient: OkHttpClient

    /**
     * Connect and read timeouts are 10 seconds each; startSync uses this client for every
     * download, so it must be built before a sync starts.
     */
    fun initRetrofit() {
        try {
            okHttpClient = OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start() {
    }

    /**
     * 发送请求
     */
    override fun checkStatus() {
        // Worked cases: states 1, 2 and -2 are below READY_TO_SYNC (3) and return; 7 returns at
        // the second check; 3, 4, 5, 6, 8 and 9 send the request.
        LogUtils.i(TAG, "checkStatus start:" + currentState)
        // 当处于已连接状态以下或者请求数据时返回
        if (currentState < READY_TO_SYNC) {
            return
        }
        // 请求数据
        if (currentState == STATE_LOADING_DATA) {// 正在使用okhttp联网请求数据
            return
        }

        // The id is the last one stored by a successful download, or 0 when none has been stored
        // yet.
        val lastSyncedId = getInt(SYNC_ID_LAST_SYNCED)
        try {
            AlbumSyncManager.getInstance().sendAlbumSyncRequestWithLastSyncId(lastSyncedId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * States with no branch here, such as CONNECT_WITHIN_THE_SAME_WIFI (8), make a click do
     * nothing.
     */
    override fun clickedSync() {
        when (currentState) {
            NOT_CONNECT_VEHICLE,
            CONNECT_BUT_WITHIN_DIFF_WIFI -> {
                SettingsUtil.startWirelessSetting(ContextPool.getApplication())
            }
            READY_TO_SYNC -> {
                //开始同步
                startSync()
            }
            SYNC_ERROR -> {
                // autoStart is set before the request so that a successful list response starts
                // the download without a second click.
                autoStart = true
                checkStatus()
            }
            SYNCING -> {
                //停止同步
                stopSync()
            }
            CONNECT_WEB_SERVER_FAILED -> {
                autoStart = true
                checkStatus()
            }
            SYNCED_COMPLETED -> {
                // Only the view shows loading; currentState stays SYNCED_COMPLETED (5), which
                // passes checkStatus, so the list is requested again.
                albumView.connectState(STATE_LOADING_DATA, null)
                checkStatus()
            }
            CONNECT_ERROR -> {
                SettingsUtil.startWirelessSetting(ContextPool.getApplication())
            }
            STATE_LOADING_DATA -> {
                AppUtils.showToast("查询中，请稍后")
            }
        }
    }


    fun getWifiSSID(): String {
        return NetUtil.getWifiSSID(ContextPool.getApplication())
    }

    /**
     * Used by mainAction after a stop to return to the ready state without requesting data.
     */
    fun prepareSync() {
        albumView.connectState(READY_TO_SYNC, null)
        currentState = READY_TO_SYNC
    }

    /**
     * 保存相册id
     */
    fun setPreference(key: String, value: Int?) {
        // A null id is stored as 0, the same value getInt returns for a missing key.
        val inValue = value ?: 0
        PreferenceManager.getDefaultSharedPreferences(ContextPool.getApplication())
                .edit()
                .putInt(key, inValue)
                .apply()
    }

    fun getInt(key: String): Int {
        return PreferenceManager.getDefaultSharedPreferences(ContextPool.getApplication())
                .getInt(key, 0)
    }

    /**
     * 下载文件目录
     * @return 返回当前文件夹的绝对路径
     */
    fun getSaveDir(): String {
        // mkdir creates only the last folder level, and the path is returned even if creation
        // fails.
        val sdDir = Environment.getExternalStorageDirectory()
        val filePath = sdDir.absolutePath + File.separator + "示例相册同步"
        var file = File(filePath)
        if (!file.exists()) {
            file.mkdir()
        }
        return file.absolutePath
    }

    /**
     * 开始同步
     */
    fun startSync() {
        isStopped = false
        // 计算要同步的数据总大小。
        var totalSize = 0.0
        // Sizes that don't parse count as 0, and the sum is compared with the free-space figure
        // with no unit conversion.
        mAlbumListBean?.data?.forEach {
            totalSize += (it.fileSize.toDoubleOrNull() ?: 0.0)
        }
        // When space is short, a toast is shown and the state is left unchanged.
        if (totalSize > SdcardUtil.getFreeSpaceOnSdcardKB()) {
            albumView.showErrorToast(R.string.album_no_space)
            return
        }

        albumView.connectState(SYNCING, null)
        currentState = SYNCING
        // set sync progress
        syncProcess = "0/$totalToSync"
        // Called once with "0/total" so the view shows empty progress before the first file
        // finishes.
        albumView.syncSuccessed()
        // The thread action captures both locals: syncedCount is raised once per saved file, and
        // synceError tells mainAction the run failed.
        var syncedCount = 0
        var synceError = false
        ThreadUtils.runOnIoThreadWithMainCallBack(object : ThreadUtils.ThreadAction {
            @SuppressLint("LongLogTag")
            override fun ioAction() {
                isSyncing = true
                // forEach is inline, so each return below leaves ioAction entirely and ends the
                // whole loop, not just one item.
                mAlbumListBean?.data?.forEach { it: AlbumListBean.DataBean ->
                    // check stop state
                    if (isStopped) {
                        // A stop is only seen between items, so a download already under way
                        // finishes first.
                        LogUtils.w(TAG, "Stopped download.")
                        return
                    }
                    val id = it.id
                    LogUtils.i(TAG, "start download $id ${getFileName(it.filePath)}")
                    val request = Request.Builder()
                            .url(it.filePath)
                            .build()
                    val call = okHttpClient.newCall(request)
                    // The value "1" saves as jpg; any other value, including an empty one, saves
                    // as mp4.
                    val fileType = if (it.fileType == "1") "jpg" else "mp4"
                    LogUtils.w(TAG, "fileType:$fileType")
                    LogUtils.w(TAG, "bean:${Json.to(it)}")
                    // The file is named by the current time in milliseconds, not by the server's
                    // file name.
                    val savePath = getSaveDir() + File.separator + System.currentTimeMillis() + "." + fileType
                    val response = try {
                        call.execute()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        albumView.showErrorToast(R.string.album_sync_error)
                        // 全部同步结束，sync stopped
                        synceError = true
                        return
                    }
                    try {
                        // A non-2xx status throws here with the code in its message, so it is
                        // handled like a write failure.
                        check(response.isSuccessful) { "HTTP ${response.code}" }
                        writeFile2Disc(response, savePath)
                        // The id is stored only after the file is written, so a failed item is
                        // never recorded as synced.
                        setPreference(SYNC_ID_LAST_SYNCED, it.id)
                        Log.d(TAG, "saved success id = ${it.id}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "保存文件出错 $savePath")
                        // 直接取消同步，可能是sdcard问题或者网络问题。
                        synceError = true
                        // The partly written file is removed before the loop ends.
                        File(savePath).delete()
                        return
                    }
                    // The count and its progress text change together with the view update.
                    ThreadUtils.runOnMainThread(Action {
                        syncedCount++
                        syncProcess = syncedCount.toString() + "/" + totalToSync
                        albumView.syncSuccessed()
                    })

                }
            }

            // isStopped is checked first, so a stopped run returns to READY_TO_SYNC even after an
            // error. Example on error: 10 items with 4 saved reports 6 not synced.
            override fun mainAction() {
                if (isStopped) {
                    prepareSync()
                } else if (synceError) {
                    albumView.connectState(SYNC_ERROR, null)
                    albumView.syncFailed(totalToSync - syncedCount)
                    setCurrentState(SYNC_ERROR)
                } else {
                    albumView.syncCompleted(syncedCount)
                    albumView.connectState(SYNCED_COMPLETED, null)
                    setCurrentState(SYNCED_COMPLETED)
                }
                isSyncing = false
            }

        })
    }

    /**
     *  写文件并且通知系统文件发生了改变
     */
    fun writeFile2Disc(response: Response, path: String) {
        // With a null body nothing is written and no exception is thrown, so the caller still
        // stores the item's id.
        val stream = response.body?.byteStream()
        if (stream != null) {
            val file = File(path)
            OkIOUtil.writeStream2File(file.absolutePath, stream)
            LogUtils.i(TAG, "下载成功 " + file.absolutePath)
            // notify
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The broadcast asks the media scanner to add the new file to the media store.
            intent.data = Uri.fromFile(file)
            ContextPool.getApplication()?.sendBroadcast(intent)
        }
    }

    override fun destroy() {
        // Only sets the stop flag, so a running loop ends before its next item; the listeners and
        // state are kept.
        isStopped = true
    }

    /**
     * 停止同步
     */
    fun stopSync() {
        // READY_TO_SYNC (3) passes checkStatus, so the list is requested again right away.
        // autoStart is false, so that response does not restart the download.
        currentState = READY_TO_SYNC
        albumView.connectState(READY_TO_SYNC, null)
        autoStart = false
        isStopped = true
        checkStatus()
    }

    /**
     * 获取文件名
     */
    fun getFileName(type: String): String {
        // For "a/b/c.jpg" this gives "c.jpg"; a string with no slash is returned whole.
        return type.split("/").last()
    }

    companion object {

        val instance: AlbumPresenter
            get() = Holder.INSTANCE

        private const val TAG = "CarKitManager AlbumPresenter"
        /**
         * 请求到的一次数据的记录
         */
        private const val SYNC_ID_LAST_SYNCED = "album_last_synced_id"

        /**
         * 连接状态指示
         */
        private const val NOT_CONNECT_VEHICLE = 1
        /**
         * Order matters: checkStatus compares with READY_TO_SYNC, so only NOT_CONNECT_VEHICLE,
         * CONNECT_BUT_WITHIN_DIFF_WIFI and CONNECT_ERROR fall below it.
         */
        private const val CONNECT_BUT_WITHIN_DIFF_WIFI = 2
        /**
         * 请求数量成功
         */
        private const val READY_TO_SYNC = 3
        private const val SYNCING = 4
        private const val CONNECT_WITHIN_THE_SAME_WIFI = 8
        private const val SYNC_ERROR = 6
        private const val SYNCED_COMPLETED = 5
        /**
         * 正在使用okhttp联网请求数据
         */
        private const val STATE_LOADING_DATA = 7
        /**
         *  连接出错
         */
        private const val CONNECT_ERROR = -2
        /**
         *  启动Web Server失败
         */
        private const val CONNECT_WEB_SERVER_FAILED = 9

    }
}
