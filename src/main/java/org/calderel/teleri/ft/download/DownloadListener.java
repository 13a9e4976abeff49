package org.calderel.teleri.ft.download;

import java.io.File;

/**
 * 下载状态改变
 */
public interface DownloadListener {
    /**
     * 开始下载
     */
    void onStart(long fileLength, long currentLength, float percentage);

    /**
     * 下载进度改变
     */
    void onProgress(long fileLength, long currentLength, float percentage);

    /**
     * 下载错误
     */
    void onError(String errorMsg);

    /**
     * 等待下载
     */
    void onWait();

    /**
     * 下载完成
     */
    void onFinish(File file);

    /**
     * 暂停下载
     */
    void onPause();

    /**
     * 取消下载
     */
    void onCancel();
}
