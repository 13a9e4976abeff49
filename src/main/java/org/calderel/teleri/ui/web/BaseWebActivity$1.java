/*
 * Handles download links from the activity's WebView, installed in initClient, by handing the URL
 * to whatever app can view it. When no app can, the exception is swallowed and nothing happens.
 */
package org.calderel.teleri.ui.web;

import android.net.Uri;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

import com.j2c.enhance.SoLoad295726598;

/**
 * 文件下载
 */
public class BaseWebActivity$1 implements DownloadListener {
    /**
     * The activity that owns the WebView; its startActivity launches the viewer.
     */
    public final BaseWebActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$1.class);
    }

    public BaseWebActivity$1(BaseWebActivity baseWebActivity) {
        this.this$0 = baseWebActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String
            mimetype, long contentLength) {
        // 交给系统浏览器下载
        try {
            this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
