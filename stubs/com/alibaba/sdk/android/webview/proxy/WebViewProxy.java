// Stand-in for AlibabaSDK plugin framework (not served by any registry): a web view wrapper type.
package com.alibaba.sdk.android.webview.proxy;

public interface WebViewProxy {
}
