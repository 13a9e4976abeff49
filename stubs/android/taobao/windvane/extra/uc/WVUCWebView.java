// Stand-in for WindVane hybrid SDK (not served by any registry): a plain WebView (through the UC WebView stand-in).
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;
import android.util.AttributeSet;
import android.view.View;

import com.uc.webview.export.WebView;

public class WVUCWebView extends WebView implements IWVWebView {
    public WVUCWebView(Context context) {
        super(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WVUCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Goes back one page; false when there is no page to go back to. */
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** The web view starts no activities, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
