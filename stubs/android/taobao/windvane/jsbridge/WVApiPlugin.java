// Stand-in for WindVane hybrid SDK (not served by any registry): a JS bridge plugin.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;

    public void initialize(Context context, IWVWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** Runs action; false when the plugin does not know it. */
    public abstract boolean execute(String action, String params, WVCallBackContext callback);
}
