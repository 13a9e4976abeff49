// Stand-in for UC WebView SDK (not served by any registry): the web view's settings are the platform WebSettings; this only names its layout algorithms.
package com.uc.webview.export;

public class WebSettings {
    public static final class LayoutAlgorithm {
        public static final android.webkit.WebSettings.LayoutAlgorithm NARROW_COLUMNS =
                android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
    }
}
