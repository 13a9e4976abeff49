// Stand-in for WindVane hybrid SDK (not served by any registry): the UC WebChromeClient.
package android.taobao.windvane.extra.uc;

import com.uc.webview.export.WebChromeClient;

public class WVUCWebChromeClient extends WebChromeClient {
}
