package org.calderel.teleri.ui.web;

import android.webkit.DownloadListener;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$1 implements DownloadListener {
    static {
        // Runs once when the class is initialised, before onDownloadStart can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$1.class);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 交给系统浏览器下载
        try {
            this$0.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * Owning fragment, fixed at construction.
     */
    public final BaseWebFragment this$0;

    public BaseWebFragment$1(BaseWebFragment fg) {
        this$0 = fg;
    }


}
