// Stand-in for WindVane hybrid SDK (not served by any registry): the UC WebViewClient.
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebViewClient;

public class WVUCWebViewClient extends WebViewClient {
    public WVUCWebViewClient(Context context) {
    }
}
