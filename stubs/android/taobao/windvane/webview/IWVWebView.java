// Stand-in for WindVane hybrid SDK (not served by any registry): what a plugin may do with its web view.
package android.taobao.windvane.webview;

import android.view.View;

public interface IWVWebView {
    void loadUrl(String url);

    View getView();

    void refresh();
}
