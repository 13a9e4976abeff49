// Stand-in for WindVane hybrid SDK (not served by any registry): the platform WebChromeClient.
package android.taobao.windvane.webview;

import android.webkit.WebChromeClient;

public class WVWebChromeClient extends WebChromeClient {
}
