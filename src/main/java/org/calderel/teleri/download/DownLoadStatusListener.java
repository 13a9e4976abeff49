/*
 * Callbacks a download task uses to report each stage of fetching a list of files, each carrying
 * the item involved and, where given, the byte total accumulated across the whole list.
 */
package org.calderel.teleri.download;

import org.calderel.teleri.bean.BaseDownLoadInfoBean;

/**
 * 下载监听状态接口
 */
public interface DownLoadStatusListener {

    //下载初始化
    void onDownloadStatusPreparing(BaseDownLoadInfoBean baseDownLoadInfoBean1);

    //下载开始
    void onDownloadStatusStart(BaseDownLoadInfoBean baseDownLoadInfoBean, long totalProgress);

    //下载失败
    void onDownloadStatusFailed(BaseDownLoadInfoBean baseDownLoadInfoBean1, int error_state,
                                long totalProgress);

    //下载初始化失败
    void onDownloadStatusPreparFailed(BaseDownLoadInfoBean baseDownLoadInfoBean1, int error_state);

    /**
     * Sent about once per second while bytes arrive; totalProgress counts bytes across all items,
     * not just this one.
     */
    void onDownloadStatusDownloading(BaseDownLoadInfoBean baseDownLoadInfoBean1,
                                     long totalProgress);

    void onDownloadStatusSuccess(BaseDownLoadInfoBean baseDownLoadInfoBean);

    void onDownloadAllSuccess(BaseDownLoadInfoBean baseDownLoadInfoBean);

    void onDownLoadStatusDwonPause(BaseDownLoadInfoBean baseDownLoadInfoBean1, long totalProgress);

}
