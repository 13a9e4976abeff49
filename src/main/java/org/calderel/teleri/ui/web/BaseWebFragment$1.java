/*
 * Handles WebView download requests for BaseWebFragment by handing the download URL to whatever
 * app answers ACTION_VIEW, started through the owning fragment.
 */
package org.calderel.teleri.ui.web;

import android.net.Uri;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$1 implements DownloadListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$1.class);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            // No download happens inside the WebView; if no app can open the URL, the exception is
            // swallowed and nothing is shown.
            this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public final BaseWebFragment this$0;

    public BaseWebFragment$1(BaseWebFragment fg) {
        this$0 = fg;
    }


}
