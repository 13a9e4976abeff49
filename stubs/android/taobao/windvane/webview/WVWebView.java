// Stand-in for WindVane hybrid SDK (not served by any registry): a plain android.webkit.WebView.
package android.taobao.windvane.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

public class WVWebView extends WebView implements IWVWebView {
    private DownloadListener downloadListener;

    public WVWebView(Context context) {
        super(context);
    }

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
        super.setDownloadListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void refresh() {
        reload();
    }
}
