/*
 * Implements the same DownLoadStatusListener callbacks as DownloadService$5, but as a separate
 * class, with all bodies native and the service reachable through this$0.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.BaseDownLoadInfoBean;
import org.calderel.teleri.download.DownLoadStatusListener;

public class DownloadService$6 implements DownLoadStatusListener {
  public final DownloadService this$0;

  static {
    // Class initialization runs before the constructor, so this call always comes before any
    // callback on an instance.
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownloadService$6.class);
  }

  public DownloadService$6(DownloadService service_) {
	  this.this$0 = service_;
  }

  @Override
  public native void onDownloadStatusPreparing(BaseDownLoadInfoBean paramBaseDownLoadInfoBean);

  @Override
  public native void onDownloadStatusStart(BaseDownLoadInfoBean paramBaseDownLoadInfoBean, long paramLong);

  @Override
  public native void onDownloadStatusDownloading(BaseDownLoadInfoBean paramBaseDownLoadInfoBean, long paramLong);

  @Override
  public native void onDownloadStatusSuccess(BaseDownLoadInfoBean paramBaseDownLoadInfoBean);

  @Override
  public native void onDownloadStatusPreparFailed(BaseDownLoadInfoBean paramBaseDownLoadInfoBean, int paramInt);

  @Override
  public native void onDownloadAllSuccess(BaseDownLoadInfoBean paramBaseDownLoadInfoBean);

  @Override
  public native void onDownloadStatusFailed(BaseDownLoadInfoBean paramBaseDownLoadInfoBean, int paramInt, long paramLong);

  @Override
  public native void onDownLoadStatusDwonPause(BaseDownLoadInfoBean paramBaseDownLoadInfoBean, long paramLong);
}
