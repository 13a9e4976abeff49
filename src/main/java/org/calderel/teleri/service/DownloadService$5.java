/*
 * Receives each stage of a download's life for one DownloadService: preparing, start with a total
 * size, progress, success, a preparation failure with a code, all-done, a failure with a code and
 * current size, and a pause at a position. Every callback is native. Its only Java state is
 * this$0, which the constructor sets. The static block runs loadJ2CSo for this class when the
 * class is first initialized, and that happens before any instance can be built.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.BaseDownLoadInfoBean;
import org.calderel.teleri.download.DownLoadStatusListener;

public class DownloadService$5
        implements DownLoadStatusListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadService$5.class);
    }

    public DownloadService$5(DownloadService service_) {
        this.this$0 = service_;
    }

    @Override
    public native void onDownloadStatusPreparing(BaseDownLoadInfoBean paramAnonymousBaseDownLoadInfoBean);

    @Override
    public native void onDownloadStatusStart(BaseDownLoadInfoBean baseDownLoadInfoBean, long totalSize);

    @Override
    public native void onDownloadStatusDownloading(BaseDownLoadInfoBean paramAnonymousBaseDownLoadInfoBean, long mUploadProgress);

    @Override
    public native void onDownloadStatusSuccess(BaseDownLoadInfoBean paramAnonymousBaseDownLoadInfoBean);

    @Override
    public native void onDownloadStatusPreparFailed(BaseDownLoadInfoBean paramAnonymousBaseDownLoadInfoBean, int paramAnonymousInt);

    @Override
    public native void onDownloadAllSuccess(BaseDownLoadInfoBean baseDownLoadInfoBean);

    @Override
    public native void onDownloadStatusFailed(BaseDownLoadInfoBean baseDownLoadInfoBean, int errorCode, long currentSize);

    @Override
    public native void onDownLoadStatusDwonPause(BaseDownLoadInfoBean paramAnonymousBaseDownLoadInfoBean, long paramAnonymousLong);
    /**
     * Set once in the constructor, this is the callbacks' only route back to the service.
     * DownloadService offers static access$ methods that read and write its fields from outside
     * the class.
     */
    public final DownloadService this$0;
}
