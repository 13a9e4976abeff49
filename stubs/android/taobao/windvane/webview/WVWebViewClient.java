// Stand-in for WindVane hybrid SDK (not served by any registry): the platform WebViewClient.
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebViewClient;

public class WVWebViewClient extends WebViewClient {
    public WVWebViewClient(Context context) {
    }
}
