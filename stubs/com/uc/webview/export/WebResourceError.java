// Stand-in for UC WebView SDK (not served by any registry): wraps the platform error.
package com.uc.webview.export;

public class WebResourceError {
    private final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error == null ? "null" : error.getErrorCode() + " " + error.getDescription();
    }
}
