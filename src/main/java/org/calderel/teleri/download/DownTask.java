/*
 * Downloads a list of files one at a time into a directory, resuming each from its saved progress
 * with an HTTP Range request and checking it by MD5 at the end. start() picks the first item not
 * in status 7, 15 or 16, checks free space and launches a DownloadThread. After a verified file
 * the thread calls start() again, so the list is walked item by item until start() finds nothing
 * left to fetch. The volatile control flags are polled by the thread between chunks. Failures go
 * through DownLoadError, which retries up to three times on WiFi before reporting.
 */
package org.calderel.teleri.download;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BaseDownLoadInfoBean;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.SoftwareDownloadUtils;

public class DownTask implements BaseDownTask {
    public final String TAG = "DownTask:";
    public long totalProgress;//下载总进度
    public long mCurrentProgress;//当前的进度
    public long user_id;
    /**
     * Volatile so that writes from stop(), resert() or other threads become visible to the
     * download thread, which checks them after each chunk and in its catch block.
     */
    public volatile boolean isPause;
    public volatile boolean isResert;
    public volatile boolean isStop;
    public DownloadThread downloadThread;
    public DownLoadStatusListener loadStatusListener = null;
    public BaseDownLoadInfoBean loadInfoBean = null;
    /**
     * Items to fetch in order; start() and the thread change their progress and status in place.
     */
    public ArrayList<BaseDownLoadInfoBean> loadInfoBeanlist = null;
    public String path;
    /**
     * The item currently selected by start(); the thread and both error handlers read and update
     * this one.
     */
    public BaseDownLoadInfoBean baseDownLoadInfoBean;
    /**
     * Counts DownLoadError calls for this task; calls one to three may retry, later ones only
     * report failure.
     */
    public int dowload_errorIndex = 0;

    /**
     * The user id is read once here and later keys the free-space preference flag.
     */
    public DownTask(ArrayList<BaseDownLoadInfoBean> datalist,
                    DownLoadStatusListener listener) {
        this.loadInfoBeanlist = datalist;
        this.loadStatusListener = listener;
        this.user_id = UserLogin.getAccountB().getUser_id();
    }

    /**
     * Each target file is path + "/" + fileName, so this directory must be set before start().
     */
    public void setPrentPath(String preampPath) {
        this.path = preampPath;
    }


    /**
     * True only when the thread exists and its state is neither NEW nor TERMINATED, that is, it
     * was started and has not yet finished.
     */
    public boolean getThreadStatus() {
        return downloadThread != null
                && !downloadThread.getState().toString()
                .equalsIgnoreCase(Thread.State.TERMINATED.toString())
                && !"NEW".equalsIgnoreCase(downloadThread.getState().toString());
    }

    public void start() {
        // A null or empty list is reported as a preparation failure with code 10000 and no item.
        if (null == this.loadInfoBeanlist || loadInfoBeanlist.size() == 0) {
            if (loadStatusListener != null) {
                loadStatusListener.onDownloadStatusPreparFailed(null, 10000);
            }
            return;
        }
        if (loadStatusListener != null) {
            loadStatusListener.onDownloadStatusPreparing(loadInfoBean);
        }
        // Flags are cleared and totalProgress rebuilt from zero because start() also runs after
        // each finished file and on every retry.
        isPause = false;
        isStop = false;
        isResert = false;
        totalProgress = 0;
        // 预留 1044MB 的存储空间
        long freeSpace = UIUtils.getFreeSpaceSize() - 1044 * 1024 * 1024;
        boolean freeSpaceTag = false;
        boolean isDown = false;
        for (int index = 0; index < loadInfoBeanlist.size(); index++) {
            BaseDownLoadInfoBean data = loadInfoBeanlist.get(index);
            // A file missing on disk restarts its item: progress 0 and status 3, so the Range
            // request later begins at byte 0.
            if (!FileUtils.fileIsExists(path + "/" + data.fileName)) {
                data.progress = 0;
                data.download_status = 3;
            }
            // Progress is added before the skip check, so totalProgress covers every visited item,
            // finished ones included.
            totalProgress += data.progress;
            // Items in status 7 (set after an MD5 match), 15 or 16 are skipped; the last skipped
            // one stays selected in case nothing is left to fetch.
            if (data.download_status == 7 || data.download_status == 16
                    || data.download_status == 15) {
                baseDownLoadInfoBean = data;
                continue;
            }
            baseDownLoadInfoBean = data;
            //需要下载文件的大小不够时，存储空间不够了
            if (freeSpace < baseDownLoadInfoBean.fileSize && !FileUtils.fileIsExists
                    (path + "/" + baseDownLoadInfoBean.fileName)) {
                freeSpaceTag = true;
                break;
            }
            isDown = true;
            break;
        }
        if (freeSpaceTag) {
            if (null != loadStatusListener) {
                loadStatusListener.onDownloadStatusFailed(baseDownLoadInfoBean, 10006,
                        totalProgress);
            }
            return;
        }
        // Reaching here means the space check passed, so the per-user free-space error flag is
        // cleared.
        SPUtils.putBoolean("zxqsettings", user_id + "ERROR_FREESPASE", false);

        // Nothing left to fetch: the loop below decides whether to report completion, and both
        // success callbacks then receive the last selected item.
        if (!isDown) {
            boolean tag = false;
            for (int i = 0; i < loadInfoBeanlist.size(); i++) {
                int bean = loadInfoBeanlist.get(i).download_status;
                if (bean == 7 || (baseDownLoadInfoBean.download_status != 15)) {
                    tag = true;
                    continue;
                } else {
                    tag = false;
                    break;
                }
            }
            if (loadStatusListener != null && tag) {
                if (null == baseDownLoadInfoBean) {
                    return;
                }
                loadStatusListener.onDownloadStatusSuccess(baseDownLoadInfoBean);
                loadStatusListener.onDownloadAllSuccess(baseDownLoadInfoBean);
            }
            return;
        }
        LogUtils.d(TAG + "url==" + baseDownLoadInfoBean.url);

        // A new Thread object is made on each start() because a Thread can be started only once.
        downloadThread = new DownloadThread();
        downloadThread.start();
    }

    /**
     * Only sets the flag; the thread notices it after its next chunk or in its catch block and
     * reports code 1001.
     */
    public void stop() {
        isStop = true;
    }

    /**
     * Makes the thread return at its next check without any callback.
     */
    public void resert() {
        isResert = true;
    }

    /**
     * Errors one to three call start() again when all three network checks pass; otherwise, and
     * from the fourth error on, the failure is reported through DowingEror.
     */
    public void DownLoadError(int error_status) {
        LogUtils.d(TAG + "error_status:" + error_status);
        LogUtils.d(TAG + "dowload_errorIndex:" + dowload_errorIndex);

        SoftwareDownloadUtils.getInstance().isClickNetWorkDown = false;
        dowload_errorIndex++;
        if (dowload_errorIndex < 4) {
            LogUtils.d(TAG + "dowload_errorIndex:DownLoadError==" + dowload_errorIndex);
            // Code 10005 means the finished file failed the MD5 check, so its data is discarded
            // and the retry starts from byte 0.
            if (error_status == 10005) {
                baseDownLoadInfoBean.progress = 0l;
                LogUtils.d(TAG + "md5 DownLoadError:");
                FileUtils.deleteFile(path + "/" + baseDownLoadInfoBean.fileName);
            }
            if (NetUtil.getCurrentNetworkType(UIUtils.getContext()).contains("WiFi") && NetUtil.isDownloadNetwork(ZXQApplication
                    .getContext()) && NetUtil.checkWifi(ZXQApplication.getContext())) {
                start();
            } else {
                DowingEror(error_status);
            }
        } else {
            DowingEror(error_status);
        }
    }

    /**
     * Final failure report; for MD5 errors it also resets progress, sets md5_error and deletes the
     * file, and the listener is called only if downloadThread is set.
     */
    public final void DowingEror(int error_status) {
        if (error_status == 10005) {
            baseDownLoadInfoBean.progress = 0l;
            LogUtils.d(TAG + "md5 DownLoadError:");
            baseDownLoadInfoBean.md5_error = "17";
            FileUtils.deleteFile(path + "/" + baseDownLoadInfoBean.fileName);
        }
        if (null != loadStatusListener && null != downloadThread) {
            loadStatusListener.onDownloadStatusFailed(baseDownLoadInfoBean, error_status,
                    totalProgress);
        }
    }

    /**
     * Fetches the selected item over one connection, writing at the saved offset and checking the
     * MD5 at the end; finally closes the connection, stream and file on every exit.
     */
    public class DownloadThread extends Thread {

        @Override
        public void run() {
            super.run();
            HttpURLConnection conn = null;
            InputStream is = null;
            RandomAccessFile raf = null;
            //断点下载
            long load_seek = baseDownLoadInfoBean.progress;
            long FullSize = baseDownLoadInfoBean.fileSize;
            try {
                LogUtils.d("download updatePack  connect prepare...");
                URL e = new URL(baseDownLoadInfoBean.url);
                // Any URL containing "https" is cast to HttpsURLConnection; both paths are then
                // set up through the common HttpURLConnection API.
                if (!baseDownLoadInfoBean.url.contains("https")) {
                    conn = (HttpURLConnection) e.openConnection();
                } else {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) e.openConnection();
                    conn = httpsConn;
                }
                conn.setConnectTimeout(20 * 1000);
                conn.setReadTimeout(20 * 1000);
                conn.setRequestMethod("GET");
                // Asks for the rest of the file; e.g. progress 5000 sends bytes=5000-, and a 206
                // reply is written from byte 5000.
                conn.setRequestProperty("Range", "bytes=" + load_seek + "-");
                // This check runs before getResponseCode, which is what opens the connection, so
                // no request goes out when downloading is not allowed; it reports 1001 with status
                // 4.
                if (!NetUtil.isDownloadNetwork(ZXQApplication.getContext())) {
                    baseDownLoadInfoBean.download_status = 4;
                    LogUtils.d(TAG + "loadStatusListener:onDownLoadStatusDwonStop");
                    if (null != loadStatusListener) {
                        loadStatusListener.onDownloadStatusFailed(baseDownLoadInfoBean, 1001,
                                totalProgress);
                    }
                    return;
                }
                if ((conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL || conn
                        .getResponseCode() == HttpURLConnection.HTTP_OK)) {
                    // Reset or pause requested while connecting ends the thread without a
                    // callback.
                    if (isResert) {
                        return;
                    }
                    if (isPause) {//提前暂停
                        return;
                    }
                    // A 200 reply means the server ignored the Range header and sends the whole
                    // file; e.g. with 5000 saved bytes, 5000 comes off totalProgress and writing
                    // restarts at 0.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && load_seek > 0) {
                        totalProgress -= load_seek;
                        load_seek = 0;
                    }
                    FileUtils.createNewFile(path + "/", baseDownLoadInfoBean.fileName, baseDownLoadInfoBean
                            .fileSize);
                    // 创建本地文件
                    File file = new File(path + "/", baseDownLoadInfoBean.fileName);
                    // Mode "rwd" writes file content to storage synchronously on every write.
                    raf = new RandomAccessFile(file, "rwd");
                    // 指定从文件的什么位置开始写入数据
                    raf.seek(load_seek);
                    mCurrentProgress = load_seek;
                    LogUtils.d(TAG + conn.getContentLength() + "---------------start download;size:" +
                            baseDownLoadInfoBean.fileSize + ";load_seek:" + load_seek+";resCode:"+conn.getResponseCode()+";url"+baseDownLoadInfoBean.url+";filePath:"+file.getAbsolutePath());
                    // 通知下载开始
                    if (null != loadStatusListener) {
                        loadStatusListener.onDownloadStatusStart(baseDownLoadInfoBean,
                                totalProgress);
                    }
                    is = conn.getInputStream();//连接上以后 开始 获取数据
                    // 定义每次接收的长度
                    int speed = 1024 * 1024;
                    // Each read fills at most 1 MiB and may return fewer bytes; only len bytes are
                    // written.
                    byte[] buffer = new byte[speed];
                    int len = -1;
                    long time = System.currentTimeMillis();
                    while ((len = is.read(buffer)) != -1) {
                        // 写入文件
                        raf.write(buffer, 0, len);

                        mCurrentProgress += len;
                        totalProgress += len;
                        long cur_time = System.currentTimeMillis();
                        // Whole seconds since the last report, truncated, so progress is pushed at
                        // most about once per second.
                        int internal_time = (int) ((cur_time - time) / 1000);
                        // Stop is checked before pause: it sets status 4 and reports failure 1001,
                        // while pause leaves the status and sends the pause callback.
                        if (isStop) {
                            baseDownLoadInfoBean.download_status = 4;
                            LogUtils.d(TAG + "loadStatusListener:onDownLoadStatusDwonStop");
                            if (null != loadStatusListener) {
                                loadStatusListener.onDownloadStatusFailed(baseDownLoadInfoBean, 1001, totalProgress);
                            }
                            return;
                        }
                        if (isPause) {
                            if (null != loadStatusListener) {
                                LogUtils.d(TAG + "loadStatusListener onDownLoadStatusDwonPause" + baseDownLoadInfoBean
                                        .progress);
                                loadStatusListener.onDownLoadStatusDwonPause(baseDownLoadInfoBean, totalProgress);
                            }
                            return;
                        }
                        if (isResert) {
                            return;
                        } else if (isPause) {//提前暂停
                            return;
                        } else {
                            if (internal_time >= 1) {
                                //update progress
                                baseDownLoadInfoBean.progress = mCurrentProgress;
                                if (null != loadStatusListener) {
                                    loadStatusListener.onDownloadStatusDownloading(baseDownLoadInfoBean, totalProgress);
                                }
                                time = cur_time;
                            }
                        }
                    }
                    // Every flag exit returns, so reaching here means end of stream; the file is
                    // hashed and compared case-insensitively with the expected MD5.
                    if (len == -1) {
                        File file1 = new File(path + "/" + baseDownLoadInfoBean.fileName);
                        String md5 = SoftwareDownloadUtils.getInstance().md5sum(file1);
                        LogUtils.d(TAG + "file_mad5:" + file1.getAbsolutePath() + "---baseDownLoadInfoBean.url+" + e + "---fileMd5=" + md5 + "----data" +
                                ".file_md5" +
                                "=" + baseDownLoadInfoBean.file_md5 + "   fileMd5==data.file_md5" +
                                "  " + md5.equalsIgnoreCase(baseDownLoadInfoBean.file_md5));
                        if (md5.equalsIgnoreCase(baseDownLoadInfoBean.file_md5)) {
                            baseDownLoadInfoBean.download_status = 7;
                            baseDownLoadInfoBean.progress = mCurrentProgress;
                            if (null != loadStatusListener) {
                                loadStatusListener.onDownloadStatusSuccess(baseDownLoadInfoBean);
                            }
                            // start() runs on this thread to select the next item and launch a new
                            // DownloadThread; this one then finishes and closes its resources.
                            start();
                        } else {
                            // A mismatch goes through the retry path with code 10005, which
                            // deletes the file.
                            DownLoadError(10005);
                        }
                    }
                } else if (conn.getResponseCode() == 416) {//请求范围无效，进度归零
                    LogUtils.w("416--");
                    // With progress at 0, a retry through start() asks for the file again from
                    // byte 0.
                    baseDownLoadInfoBean.progress = 0;
                    DownLoadError(10000);
                } else {
                    // Any other status code is reported as error 10000 and may retry.
                    DownLoadError(10000);
                }
            } catch (Exception e) {
                //catch 到stop抛出的异常
                if (isPause || isResert || isStop) {
                    // An exception while any control flag is set is reported like a stop (status
                    // 4, code 1001); otherwise it goes to the retry path as 10001.
                    baseDownLoadInfoBean.download_status = 4;
                    LogUtils.d(TAG + "loadStatusListener:onDownLoadStatusDwonStop");
                    if (null != loadStatusListener) {
                        loadStatusListener.onDownloadStatusFailed(baseDownLoadInfoBean, 1001, totalProgress);
                    }
                } else {
                    DownLoadError(10001);
                    LogUtils.d(TAG + "DownloadERR:" + e.getMessage() + "-" + isPause + "-" + isResert + "-" + isStop);
                    e.printStackTrace();
                }
            } finally {
                // Runs on every exit, including the early returns and after the nested start()
                // call.
                if (null != conn) {
                    conn.disconnect();//断开连接
                }
                //关闭输入流和文件
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (raf != null) {
                        raf.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
