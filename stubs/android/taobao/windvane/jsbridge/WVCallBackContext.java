// Stand-in for WindVane hybrid SDK (not served by any registry): records the outcome of a bridge call and reports it to the page by javascript: URL.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webView;
    private final String callbackId;
    /** "HY_SUCCESS" or "HY_FAILED" once answered, else null. */
    public String status;
    public String resultJson;

    public WVCallBackContext(IWVWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void success() {
        success(new WVResult());
    }

    public void success(WVResult result) {
        answer("HY_SUCCESS", result, "onSuccess");
    }

    public void error() {
        answer("HY_FAILED", new WVResult(), "onFailure");
    }

    private void answer(String ret, WVResult result, String function) {
        result.setRet(ret);
        status = ret;
        resultJson = result.toJsonString();
        if (webView != null) {
            webView.loadUrl("javascript:window.WindVane&&WindVane." + function + "("
                    + JSONObject.quote(callbackId) + "," + resultJson + ")");
        }
    }
}
