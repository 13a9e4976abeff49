// Stand-in for UC WebView SDK (not served by any registry): download callback (same method as the platform's).
package com.uc.webview.export;

public interface DownloadListener extends android.webkit.DownloadListener {
}
